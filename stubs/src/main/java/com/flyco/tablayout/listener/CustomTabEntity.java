/* Stand-in for the FlycoTabLayout library com.flyco.tablayout (not served by any registry): only the members this app calls. */
package com.flyco.tablayout.listener;

/**
 * One tab of a {@link com.flyco.tablayout.CommonTabLayout}: its title.
 */
public interface CustomTabEntity {

    String getTabTitle();
}
