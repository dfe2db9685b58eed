/*
 * Stand-in for the AppMetrica analytics SDK, whose reporting server cannot be reached here: it sends
 * nothing, and activation writes one log line that names the API key.
 */
package io.appmetrica.analytics;

/**
 * Its builder keeps only the API key, unlike the library builder, which offers further settings
 * such as logging.
 */
public class AppMetricaConfig {

    final String apiKey;

    private AppMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(apiKey);
        }
    }
}
