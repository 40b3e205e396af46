// Stand-in for the Getui push SDK's notification message (com.igexin.sdk.message.GTNotificationMessage),
// which no registry serves. The stand-in push service shows no notifications, so none is ever made.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
