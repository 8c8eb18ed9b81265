/*
 * Empty package-private class with no fields or methods.
 */
package com.talrinor.payment.jdpaysdk.netcache;

class CacheToken {
}
