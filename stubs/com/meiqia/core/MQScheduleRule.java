/*
 * Stand-in for the MeiQia customer-service SDK (com.meiqia.core), which no registry serves:
 * the rules for routing a chat to an agent group.
 */
package com.meiqia.core;

public enum MQScheduleRule {
    /** Route the chat to the scheduled group only. */
    REDIRECT_NONE,
    /** Route to the scheduled group, or to the whole enterprise when it has no agent. */
    REDIRECT_GROUP,
    /** Route to the whole enterprise. */
    REDIRECT_ENTERPRISE
}
