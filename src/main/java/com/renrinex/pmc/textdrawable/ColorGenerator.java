package com.renrinex.pmc.textdrawable;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * A fixed palette of colours: a random pick for letter avatars, or a stable pick per key (the same
 * key always gets the same colour).
 */
public class ColorGenerator {

    /** Saturated material-style colours for letter avatars. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6,
            0xff4fc3f7, 0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65,
            0xffd4e157, 0xffffd54f, 0xffffb74d, 0xffa1887f, 0xff90a4ae));

    /** Half-transparent colours for tile backgrounds. */
    public static final ColorGenerator TRANSPARENT = new ColorGenerator(Arrays.asList(
            0x80e57373, 0x8064b5f6, 0x8081c784, 0x80ffb74d, 0x80ba68c8, 0x804db6ac,
            0x80f06292, 0x807986cb, 0x80a1887f, 0x8090a4ae));

    private final List<Integer> colors;
    private final Random random = new Random();

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors.get(random.nextInt(colors.size()));
    }

    public int getColor(Object key) {
        return colors.get(Math.abs(key.hashCode() % colors.size()));
    }
}
