// Stand-in for the MSA OAID library: hands out the identifiers.
package com.bun.supplier;

/**
 * Only getOAID here; the real supplier also hands out VAID and AAID.
 */
public interface IdSupplier {
    String getOAID();
}
