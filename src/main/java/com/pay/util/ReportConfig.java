/*
 * Empty class with no fields or methods; EventReporter declares a field of this type.
 */
package com.pay.util;

public class ReportConfig {}
