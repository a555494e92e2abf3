package it.demi.elettronica.db.mcu.avr;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.demi.elettronica.db.mcu.R;
import it.demi.elettronica.db.mcu.adapter.AvrPackageImage;

@RunWith(RobolectricTestRunner.class)
public class AvrPackageImageTest {

    @Test
    public void packageEntriesMapToImageNames() {
        Context context = RuntimeEnvironment.getApplication();
        // name and size; a parenthesised note after the size; the -EIAJ variant of a package
        assertEquals(R.drawable.p_pdip_28, AvrPackageImage.getPackageDrawable(context, "PDIP 28,TQFP 32"));
        assertEquals(R.drawable.p_soic_20, AvrPackageImage.getPackageDrawable(context, "SOIC 20 (300mil)"));
        assertEquals(R.drawable.p_soic_8, AvrPackageImage.getPackageDrawable(context, "SOIC-EIAJ 8,PDIP 8"));
        // BGA with or without a size, QFP (also LQFP: QFP is tried before LQ) without a size
        assertEquals(R.drawable.p_bga, AvrPackageImage.getPackageDrawable(context, "CBGA 100,TQFP 100"));
        assertEquals(R.drawable.p_bga, AvrPackageImage.getPackageDrawable(context, "VFBGA"));
        assertEquals(R.drawable.p_qfp, AvrPackageImage.getPackageDrawable(context, "TQFP,CBGA"));
        assertEquals(R.drawable.p_qfp, AvrPackageImage.getPackageDrawable(context, "LQFP"));
        // the second and third entries are tried when the earlier ones have no image
        assertEquals(R.drawable.p_soic_20, AvrPackageImage.getPackageDrawable(context, "PDIP 20,SOIC 20,QFN 20"));
        assertEquals(R.drawable.p_pdip_28, AvrPackageImage.getPackageDrawable(context, "QFN 32,TQFP 32,PDIP 28 (300mil)"));
        // none found: no image among the first three entries (a fourth is not tried), or an unknown name
        assertEquals(0, AvrPackageImage.getPackageDrawable(context, "QFN 32,TQFP 32,QFN 28,PDIP 28"));
        assertEquals(0, AvrPackageImage.getPackageDrawable(context, "TQFP 32"));
        assertEquals(0, AvrPackageImage.getPackageDrawable(context, "MLF"));
    }
}
