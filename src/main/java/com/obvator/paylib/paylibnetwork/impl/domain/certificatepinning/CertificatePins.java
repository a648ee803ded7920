/*
 * Builds a fixed list of host-and-hash pins for certificate pinning and returns it through
 * getPins. The main host pattern is computed per instance from a runtime prefix and most entries
 * share it, while the last two entries use a second wildcard host. Each entry is a Pin, which
 * derives its "sha256/" form from the hash.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.certificatepinning;

import com.obvator.paylib.paylibutils.lib.HostPrefix;

import java.util.Collection;
import java.util.List;

import unnamed.CornerShape;

public final class CertificatePins {

    /**
     * Field initializers run in declaration order, so host is set before pins reads it; the value
     * depends on what HostPrefix returns when this instance is created.
     */
    public final String host = "**." + HostPrefix.INSTANCE.get() + "portal.example";

    /**
     * One hash is listed under both host patterns, so that key is accepted for either.
     */
    public final List pins = CornerShape.listOf(new Pin[] {
        new Pin(host, "4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="),
        new Pin(host, "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="),
        new Pin(host, "86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I="),
        new Pin(host, "IQBnNBEiFuhj+8x6X8XLgh01V9Ic5/V3IRQLNFFc7v4="),

        new Pin(host, "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="),
        new Pin(host, "Vu4+B6PSzUSmrPZia7tPO6DJsPKYY1Uuw4xs4pcf9bk="),
        new Pin(host, "LrLVqGD+UOnCQjaFUpgBUORdtTIaWwBeJtZ2JTpAm/U="),
        new Pin(host, "S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs="),

        new Pin(host, "v5hq7yRUY+L0KLZE4Yuah8/lWCR5ETQj2c04Erdd5LA="),

        new Pin(host, "MbrhGKaFAjJt41vKPtRFW0Ppc3D7OsvmWz1UeYPO+4Q="),
        new Pin(host, "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="),
        new Pin(host, "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="),
        new Pin("**.payments-gateway.example", "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="),
        new Pin("**.payments-gateway.example", "7jmQNb8cKhITEInR2yl38ph7p79ZrkHA01Wc6Gx9PcE=")
    });

    public final Collection getPins() {
        return pins;
    }
}
