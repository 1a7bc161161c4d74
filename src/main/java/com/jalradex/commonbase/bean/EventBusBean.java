/*
 * Immutable event payload made of a message name plus optional content. The one-argument
 * constructor leaves content null, so receivers must allow for that.
 */
package com.jalradex.commonbase.bean;

/**
 * EventBus 消息：消息名 + 可选内容
 */
public class EventBusBean {

    private final String message;
    private final String content;

    public EventBusBean(String message) {
        this(message, null);
    }

    public EventBusBean(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }
}
