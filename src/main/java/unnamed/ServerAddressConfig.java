/*
 * Returns null for both the server addresses and the SDK storage key, so neither is specified.
 */
package unnamed;

import com.netease.nimlib.sdk.ServerAddresses;

class ServerAddressConfig {

    /**
     * 不指定ServerAddresses
     */
    static ServerAddresses getServerAddresses() {
        return null;
    }

    /**
     * 不使用指定的SDKStorageKey
     */
    static String getSdkStorageKey(){
        return null;
    }
}
