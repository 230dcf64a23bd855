// Stand-in for the one-key sign-in service's auth page settings builder "d" (obfuscated name; the
// service is not served). Every setter keeps its value under its own name; a() builds the settings.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps every auth-page setting in one shared HashMap, keyed by a string naming the setter and its
 * parameter types. Setters that take several arguments store them as an array in call order.
 * Calling a setter again under the same key replaces its earlier value. a() hands that same map,
 * not a copy, to the built settings, so later setter calls still show in them.
 */
public class d {
    private final Map<String, Object> settings = new HashMap<String, Object>();

    private d keep(String name, Object value) {
        settings.put(name, value);
        return this;
    }

    public a a() {
        return new a(settings);
    }

    public d a(boolean dialog, int width, int height, int x, int y, boolean bottom) {
        return keep("a(dialog)", new Object[]{dialog, width, height, x, y, bottom});
    }

    public d a(String name, String url) {
        return keep("a(String,String)", new String[]{name, url});
    }

    public d b(String name, String url) {
        return keep("b(String,String)", new String[]{name, url});
    }

    public d a(View view, boolean onPage, boolean finishOnClick, ShanYanCustomInterface click) {
        return keep("a(View)", new Object[]{view, onPage, finishOnClick, click});
    }

    public d a(int value) {
        return keep("a(int)", value);
    }

    public d a(String value) {
        return keep("a(String)", value);
    }

    public d a(Drawable value) {
        return keep("a(Drawable)", value);
    }

    public d a(boolean value) {
        return keep("a(boolean)", value);
    }

    public d b(int value) {
        return keep("b(int)", value);
    }

    public d b(Drawable value) {
        return keep("b(Drawable)", value);
    }

    public d b(boolean value) {
        return keep("b(boolean)", value);
    }

    public d b(String value) {
        return keep("b(String)", value);
    }

    public d c(boolean value) {
        return keep("c(boolean)", value);
    }

    public d c(Drawable value) {
        return keep("c(Drawable)", value);
    }

    public d c(int value) {
        return keep("c(int)", value);
    }

    public d d(int value) {
        return keep("d(int)", value);
    }

    public d d(Drawable value) {
        return keep("d(Drawable)", value);
    }

    public d d(boolean value) {
        return keep("d(boolean)", value);
    }

    public d e(Drawable value) {
        return keep("e(Drawable)", value);
    }

    public d e(int value) {
        return keep("e(int)", value);
    }

    public d f(int value) {
        return keep("f(int)", value);
    }

    public d f(Drawable value) {
        return keep("f(Drawable)", value);
    }

    public d g(int value) {
        return keep("g(int)", value);
    }

    public d h(int value) {
        return keep("h(int)", value);
    }

    public d i(int value) {
        return keep("i(int)", value);
    }

    public d j(int value) {
        return keep("j(int)", value);
    }

    public d k(int value) {
        return keep("k(int)", value);
    }

    public d l(int value) {
        return keep("l(int)", value);
    }

    public d m(int value) {
        return keep("m(int)", value);
    }

    public d n(int value) {
        return keep("n(int)", value);
    }

    public d o(int value) {
        return keep("o(int)", value);
    }

    public d p(int value) {
        return keep("p(int)", value);
    }

    public d q(int value) {
        return keep("q(int)", value);
    }

    public d r(int value) {
        return keep("r(int)", value);
    }

    public d s(int value) {
        return keep("s(int)", value);
    }

    public d t(int value) {
        return keep("t(int)", value);
    }

    public d u(int value) {
        return keep("u(int)", value);
    }

    public d v(int value) {
        return keep("v(int)", value);
    }

    public d w(int value) {
        return keep("w(int)", value);
    }
}
