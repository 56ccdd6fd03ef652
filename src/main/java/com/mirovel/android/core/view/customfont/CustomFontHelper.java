package com.mirovel.android.core.view.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts by name and caches them. A name is looked up first as a font resource
 * (res/font/name), then as an asset file fonts/name (with .ttf or .otf added when the name has no
 * extension). Views name their font in the layout with a "font" or "fontFamily" attribute.
 */
public final class CustomFontHelper {

    private static final CustomFontHelper INSTANCE = new CustomFontHelper();

    private final Map<String, Typeface> cache = new HashMap<>();

    private CustomFontHelper() {
    }

    public static CustomFontHelper getInstance() {
        return INSTANCE;
    }

    /** The font named by the view's font attribute, or null when it names none or cannot be loaded. */
    public Typeface getTypeFace(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        String name = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attribute = attrs.getAttributeName(i);
            if ("font".equals(attribute) || "fontFamily".equals(attribute) || "customFont".equals(attribute)) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                name = resId != 0 ? context.getResources().getResourceEntryName(resId) : attrs.getAttributeValue(i);
                break;
            }
        }
        return name == null ? null : getTypeFace(context, name);
    }

    /** The named font, or null when it cannot be loaded. */
    public synchronized Typeface getTypeFace(Context context, String fontName) {
        if (fontName == null || fontName.isEmpty()) {
            return null;
        }
        // "@font/x" and "res/font/x.ttf" style values name the resource x.
        String name = fontName;
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        Typeface typeface = null;
        String resourceName = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        int id = context.getResources().getIdentifier(resourceName, "font", context.getPackageName());
        if (id != 0) {
            typeface = ResourcesCompat.getFont(context, id);
        }
        if (typeface == null) {
            String[] candidates = name.contains(".")
                    ? new String[]{"fonts/" + name}
                    : new String[]{"fonts/" + name + ".ttf", "fonts/" + name + ".otf"};
            for (String path : candidates) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                    break;
                } catch (RuntimeException notFound) {
                    // try the next file name
                }
            }
        }
        cache.put(name, typeface);
        return typeface;
    }
}
