package com.renrinex.pmc.interfaces;

/**
 * Told when the network goes away during setup.
 */
public interface NetworkListener {

    void onNetWorkDisconnected();
}
