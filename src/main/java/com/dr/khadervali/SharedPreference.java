package com.dr.khadervali;

/**
 * Preferences helper that suggestionvideos creates; nothing reads or writes through it yet.
 */
public class SharedPreference {
}
