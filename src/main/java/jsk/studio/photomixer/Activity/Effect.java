package jsk.studio.photomixer.Activity;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects of the preview grid: each gives the ImageView a ColorMatrix filter.
 */
public class Effect {

    // Sets the saturation, then scales red, green and blue and adds add (0 to 255) to each.
    private static void apply(ImageView imageView, float saturation, float red, float green, float blue, float add) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        matrix.postConcat(new ColorMatrix(new float[]{
                red, 0, 0, 0, add,
                0, green, 0, 0, add,
                0, 0, blue, 0, add,
                0, 0, 0, 1, 0}));
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    // Original: the image as it is.
    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    // Greyscale: no colour left
    public static void applyEffect1(ImageView imageView) {
        apply(imageView, 0, 1, 1, 1, 0);
    }

    // Sepia: grey, then tinted brown
    public static void applyEffect2(ImageView imageView) {
        apply(imageView, 0, 1.07f, 0.74f, 0.43f, 0);
    }

    // Bloom: brighter and lifted
    public static void applyEffect4(ImageView imageView) {
        apply(imageView, 1.1f, 1.1f, 1.1f, 1.1f, 40);
    }

    // Kakao: half the colour, cocoa brown
    public static void applyEffect5(ImageView imageView) {
        apply(imageView, 0.5f, 1f, 0.8f, 0.6f, 0);
    }

    // Old: faded and yellowed
    public static void applyEffect6(ImageView imageView) {
        apply(imageView, 0.3f, 0.9f, 0.85f, 0.7f, 30);
    }

    // Moon: cold grey
    public static void applyEffect7(ImageView imageView) {
        apply(imageView, 0, 0.9f, 0.95f, 1.1f, 0);
    }

    // Night: dark, toward blue
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, 0.6f, 0.5f, 0.5f, 0.7f, 0);
    }

    // Gold: warm yellow
    public static void applyEffect11(ImageView imageView) {
        apply(imageView, 1, 1.2f, 1.05f, 0.6f, 0);
    }

    // Blue: cool blue
    public static void applyEffect12(ImageView imageView) {
        apply(imageView, 1, 0.7f, 0.85f, 1.3f, 0);
    }

    // Charm: soft pink
    public static void applyEffect14(ImageView imageView) {
        apply(imageView, 1, 1.2f, 0.9f, 1.05f, 10);
    }

    // Happy: vivid and bright
    public static void applyEffect15(ImageView imageView) {
        apply(imageView, 1.6f, 1.1f, 1.1f, 1f, 15);
    }

    // Candy: saturated pink and violet
    public static void applyEffect16(ImageView imageView) {
        apply(imageView, 1.4f, 1.2f, 0.85f, 1.2f, 0);
    }

    // Smoky: grey haze
    public static void applyEffect17(ImageView imageView) {
        apply(imageView, 0.2f, 0.8f, 0.8f, 0.8f, 35);
    }

    // Green: green tint
    public static void applyEffect18(ImageView imageView) {
        apply(imageView, 1, 0.8f, 1.25f, 0.8f, 0);
    }

    // Toon: strong colour and contrast
    public static void applyEffect19(ImageView imageView) {
        apply(imageView, 2, 1.5f, 1.5f, 1.5f, -64);
    }

    // Moonrise: warm, muted dusk
    public static void applyEffect20(ImageView imageView) {
        apply(imageView, 0.7f, 1.1f, 1f, 0.75f, 20);
    }

    // Midnight: very dark blue
    public static void applyEffect21(ImageView imageView) {
        apply(imageView, 0.4f, 0.35f, 0.4f, 0.65f, 0);
    }

    // Punch: more colour and contrast
    public static void applyEffect22(ImageView imageView) {
        apply(imageView, 1.5f, 1.3f, 1.3f, 1.3f, -40);
    }
}
