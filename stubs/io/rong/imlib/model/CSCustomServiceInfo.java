/*
 * Stands in for RongCloud's CSCustomServiceInfo: the customer's details for a customer-service
 * chat, made by its Builder.
 */
package io.rong.imlib.model;

/**
 * Only a nickname, of RongCloud's many customer fields.
 */
public class CSCustomServiceInfo {

    private String nickName;

    public static class Builder {

        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
