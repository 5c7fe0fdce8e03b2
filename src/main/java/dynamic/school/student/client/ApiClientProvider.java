/*
 * Hands out a MyNetworkClient built by ServiceGenerator, a new one on every call, so each picks up
 * the current base URL.
 */
package dynamic.school.student.client;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.network.MyNetworkClient;

public class ApiClientProvider {

    public static MyNetworkClient getClient() {
        return ServiceGenerator.createService(MyNetworkClient.class);
    }
}
