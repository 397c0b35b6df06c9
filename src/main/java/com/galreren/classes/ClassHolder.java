/*
 * Holds a public array of Class objects, declared here with no entries.
 */
package com.galreren.classes;

public class ClassHolder {
    public Class [] clzz = {
    };
}
