/*
 * Robolectric tests of text drawn to RGBA byte arrays. get_text_info returns width and height, and
 * get_text_image and get_textview_image return width*height*4 bytes, wrapping at a given width and
 * cutting to a given height. A literal backslash followed by n breaks a line.
 */
package com.dalvoza.violet.sk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

// Sans Serif at size 24: lines are 28 px high, "a" is 13 px wide and "abcdefg" 87 px.
@RunWith(RobolectricTestRunner.class)
public class TextImageTest {
    private static final int WHITE = 0xFFFFFFFF;

    @Test
    public void twoLinesAreDrawnInTheirColourAtTheMeasuredSize() {
        // The Java literal "\\n" is a backslash then n, which acts as a break here, so two lines
        // give a height of 2*28 = 56.
        int[] size = NostalgiaSurface.get_text_info("ab\\ncd", 24);
        // red, packed as RGBA
        byte[] pixels = NostalgiaSurface.get_text_image("ab\\ncd", 24, 0xFF0000FF, 0, 0);

        assertEquals(56, size[1]);
        assertEquals(size[0] * size[1] * 4, pixels.length);
        boolean red = false;
        for (int i = 0; i < pixels.length; i += 4) {
            // the device decides whether red comes first or third
            int first = pixels[i] & 0xFF, green = pixels[i + 1] & 0xFF, third = pixels[i + 2] & 0xFF;
            // A pixel counts as red when it is fully opaque (byte -1 is 255), green is 0, and one
            // of the first and third channels is 255 while the other is 0.
            red |= pixels[i + 3] == -1 && green == 0 && first + third == 255 && first * third == 0;
        }
        assertTrue(red);
    }

    @Test
    public void aHeightKeepsTheFirstLinesCentred() {
        String text = "abcdefgabcdefgabc";
        // wrapped at 89 px into three lines, 89 x 84
        byte[] all = NostalgiaSurface.get_text_image(text, 24, WHITE, 89, 0);
        // 60 px hold two lines, two blank rows above them
        byte[] cut = NostalgiaSurface.get_text_image(text, 24, WHITE, 89, 60);

        // One row is 89 pixels of 4 bytes each.
        int row = 89 * 4;
        assertEquals(84 * row, all.length);
        assertEquals(60 * row, cut.length);
        // The full image is 84 px tall, three 28 px lines. The 60 px cut keeps two lines (56 px)
        // with (60-56)/2 = 2 spare rows above them, so its rows 2 to 57 equal the full image's
        // first 56 rows.
        assertArrayEquals(Arrays.copyOfRange(all, 0, 56 * row),
                Arrays.copyOfRange(cut, 2 * row, 58 * row));
    }

    @Test
    public void aTextViewIsAsWideAsAsked() {
        // The width follows the asked 200 px and the height is one 28 px line.
        assertEquals(200 * 28 * 4, NostalgiaSurface.get_textview_image("a", 24, WHITE, 200, 0).length);
    }

    @Test
    public void anEmptyTextStillGivesAnImage() {
        int[] size = NostalgiaSurface.get_text_info("", 24);

        // Even an empty string yields a nonzero width.
        assertTrue(size[0] > 0);
        assertEquals(size[0] * size[1] * 4, NostalgiaSurface.get_text_image("", 24, WHITE, 0, 0).length);
    }

    @Test
    public void aLineBreakRightAfterAnotherIsABreakToo() {
        // 13 px is the width of a or b, and 84 px is three lines, so the empty middle line still
        // counts.
        assertArrayEquals(new int[] {13, 84}, NostalgiaSurface.get_text_info("a\\n\\nb", 24));
    }

    @Test
    public void aTextOverflowingInItsLastCharacterIsCut() {
        // "abcdefg" is 87 px and fits in 89, so the h spills onto a second line and the height is
        // 56 px.
        assertEquals(89 * 56 * 4, NostalgiaSurface.get_text_image("abcdefgh", 24, WHITE, 89, 0).length);
    }

    @Test
    public void aWidthNarrowerThanACharacterGivesACharacterALine() {
        // A width of 5 px is under the 13 px of a character, so each character takes its own line:
        // two lines, 56 px, and the image stays 5 px wide.
        assertEquals(5 * 56 * 4, NostalgiaSurface.get_text_image("ab", 24, WHITE, 5, 0).length);
    }
}
