/*
 * One-method callback interface: implementers receive a single int through setDisplay.
 */
package com.renrinex.pmc.fo;

public interface IUpdateFarmersCount {
    public void setDisplay(int i);
}
