/*
 * Stands in for RongCloud's Conversation: only its conversation types.
 */
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        /**
         * Three of RongCloud's types; PRIVATE and others are absent.
         */
        CHATROOM, GROUP, CUSTOMER_SERVICE;

        /** the name in IMKit's conversation URIs, e.g. "customer_service" */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
