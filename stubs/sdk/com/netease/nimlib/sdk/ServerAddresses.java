// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): a private-cloud server address set; the in-memory services talk to no server, so it has no fields.
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
