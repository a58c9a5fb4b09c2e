// Stand-in for the RxHttp cache modes (not served).
package h.f.b;

public enum b {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
