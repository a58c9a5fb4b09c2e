// Stand-in for the RxHttp cache modes (not served). The package is spelt as the library spells it.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
