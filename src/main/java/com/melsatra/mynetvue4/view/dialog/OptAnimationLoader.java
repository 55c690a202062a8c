/*
 * Turns an animation XML resource into an Animation tree. loadAnimation opens the parser and
 * closes it however parsing ends, createAnimationFromXml walks the elements, and
 * createCustomAnimation builds any element that is not one of the five built-in tags by
 * reflection. Nested set elements recurse with the new AnimationSet as parent, so their children
 * are added to it. Parser and read errors reach the caller as Resources.NotFoundException with the
 * cause attached.
 */
package com.melsatra.mynetvue4.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Loads an animation resource like AnimationUtils does, and also accepts any element named after
 * an Animation subclass that has a (Context, AttributeSet) constructor.
 */
public class OptAnimationLoader {

    private OptAnimationLoader() {
    }

    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            // The attribute set wraps this same parser, so each constructor reads the attributes
            // of the element the parser is currently on.
            return createAnimationFromXml(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException | IOException e) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" + Integer.toHexString(id));
            rnf.initCause(e);
            throw rnf;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    private static Animation createAnimationFromXml(Context c, XmlPullParser parser, AnimationSet parent,
                                                    AttributeSet attrs) throws XmlPullParserException, IOException {
        Animation anim = null;
        // The depth at entry marks where this level ends: the loop stops at the end tag that
        // closes the enclosing element, or at the end of the document.
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("set".equals(name)) {
                anim = new AnimationSet(c, attrs);
                // The recursive call reads the set's children up to the set's own end tag, so this
                // loop then continues after the set.
                createAnimationFromXml(c, parser, (AnimationSet) anim, attrs);
            } else if ("alpha".equals(name)) {
                anim = new AlphaAnimation(c, attrs);
            } else if ("scale".equals(name)) {
                anim = new ScaleAnimation(c, attrs);
            } else if ("rotate".equals(name)) {
                anim = new RotateAnimation(c, attrs);
            } else if ("translate".equals(name)) {
                anim = new TranslateAnimation(c, attrs);
            } else {
                anim = createCustomAnimation(c, name, attrs);
            }
            // At the top level the parent is null and nothing is collected; anim keeps the last
            // element read, so a resource with one root element returns that root.
            if (parent != null) {
                parent.addAnimation(anim);
            }
        }
        return anim;
    }

    private static Animation createCustomAnimation(Context c, String className, AttributeSet attrs) {
        try {
            // The element name must be a fully qualified class name of an Animation subclass with
            // a public (Context, AttributeSet) constructor; otherwise forName, asSubclass or
            // getConstructor throws here.
            Class<? extends Animation> cls = Class.forName(className).asSubclass(Animation.class);
            return cls.getConstructor(Context.class, AttributeSet.class).newInstance(c, attrs);
        } catch (Exception e) {
            // Every such failure becomes an unchecked RuntimeException, which passes through
            // loadAnimation's catch because that catch handles only parser and IO exceptions.
            throw new RuntimeException("Unknown animation name: " + className, e);
        }
    }
}
