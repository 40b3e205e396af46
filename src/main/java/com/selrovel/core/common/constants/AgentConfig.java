package com.selrovel.core.common.constants;

/**
 * 请求与网页使用的 User-Agent
 */
public class AgentConfig {

    public interface UserAgentProvider {
        String getUserAgent();
    }

    /**
     * 默认为系统的 http.agent
     */
    public static UserAgentProvider userAgentProvider = new UserAgentProvider() {
        @Override
        public String getUserAgent() {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    };
}
