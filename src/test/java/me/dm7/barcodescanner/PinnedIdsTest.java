/*
 * Compares the app's generated R values for the barcode scanner's three colors, two ids, two
 * integers and one layout with the constants in both library R classes, core and zxing. Those
 * library fields are literals, so any value the app's resource build assigns differently would
 * point the library at a different resource; one mismatch in either array fails the test.
 */
package me.dm7.barcodescanner;

import static org.junit.Assert.assertArrayEquals;

import cn.solmelio.dmggpt.R;

import org.junit.Test;

/**
 * No Robolectric runner is needed, since only static int constants are read.
 */
public class PinnedIdsTest {

    /** The library R classes hold literal ids; the app's generated R must give the same ones. */
    @Test
    public void generatedIdsEqualTheLiteralsOfBothLibraryRClasses() {
        // arrayEquals compares position by position, so all three arrays must list the resources
        // in the same order.
        int[] app = {R.color.viewfinder_border, R.color.viewfinder_laser, R.color.viewfinder_mask,
                R.id.camera_preview, R.id.view_finder_view, R.integer.viewfinder_border_length,
                R.integer.viewfinder_border_width, R.layout.merge_camera_preview_view_finder};
        assertArrayEquals(app, new int[]{me.dm7.barcodescanner.core.R.color.viewfinder_border, me.dm7.barcodescanner.core.R.color.viewfinder_laser,
                me.dm7.barcodescanner.core.R.color.viewfinder_mask, me.dm7.barcodescanner.core.R.id.camera_preview, me.dm7.barcodescanner.core.R.id.view_finder_view,
                me.dm7.barcodescanner.core.R.integer.viewfinder_border_length, me.dm7.barcodescanner.core.R.integer.viewfinder_border_width,
                me.dm7.barcodescanner.core.R.layout.merge_camera_preview_view_finder});
        assertArrayEquals(app, new int[]{me.dm7.barcodescanner.zxing.R.color.viewfinder_border, me.dm7.barcodescanner.zxing.R.color.viewfinder_laser,
                me.dm7.barcodescanner.zxing.R.color.viewfinder_mask, me.dm7.barcodescanner.zxing.R.id.camera_preview, me.dm7.barcodescanner.zxing.R.id.view_finder_view,
                me.dm7.barcodescanner.zxing.R.integer.viewfinder_border_length, me.dm7.barcodescanner.zxing.R.integer.viewfinder_border_width,
                me.dm7.barcodescanner.zxing.R.layout.merge_camera_preview_view_finder});
    }
}
