/*
 * Empty class with no fields or methods.
 */
package com.valritra.nailsalon;

public class DataBindingTriggerClass {
}
