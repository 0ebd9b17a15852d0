/*
 * Declares an empty interface with no methods.
 */
package com.vallerel.ui.activity.loanapp.stepper;

public interface StepCallback {
}
