// Stand-in for the OPPO (ColorOS) push SDK's command message (com.coloros.mcssdk.e): the SDK's own registration answers, which the app only passes on.
package com.coloros.mcssdk.e;

public class CommandMessage {
}
