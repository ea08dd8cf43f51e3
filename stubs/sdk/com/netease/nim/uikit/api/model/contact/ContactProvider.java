// Stand-in for the NetEase NIM UIKit (not served): friend data the kit shows.
package com.netease.nim.uikit.api.model.contact;

public interface ContactProvider {
    /** The alias the logged-in account gave this friend, or null. */
    String getAlias(String account);
}
