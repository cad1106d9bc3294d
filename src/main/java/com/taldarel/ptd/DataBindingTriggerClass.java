package com.taldarel.ptd;

/**
 * Empty marker class in the root package used for data binding setup.
 */
public class DataBindingTriggerClass {
}
