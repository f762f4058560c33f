/*
 * The overloads differ only in which timeouts they pass for the service being created.
 */
package network;

/** Creates Retrofit services against the current base URL (implemented by RetrofitFactory). */
public interface ApiClient {

    <S> S createService(Class<S> serviceClass);

    <S> S createService(Class<S> serviceClass, long readTimeout);

    <S> S createServiceWithTimeouts(Class<S> serviceClass, long connectTimeout, long readTimeout, long writeTimeout, long callTimeout);

    void setBaseUrl(String baseUrl);
}
