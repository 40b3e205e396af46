// Stand-in for the Getui push SDK's command result (com.igexin.sdk.message.GTCmdMessage), which no
// registry serves. The stand-in push service sends no commands, so none is ever made.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
