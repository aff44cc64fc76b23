/*
 * Stand-in for the vendor library com.renrinex.ifastscroll: the interface an adapter implements so
 * that FastScroller can show the title of the section it is dragged to.
 */
package com.renrinex.ifastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
