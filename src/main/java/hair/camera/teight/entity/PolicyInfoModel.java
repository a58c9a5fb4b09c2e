/*
 * Parsed answer of api/getPolicyInfo. Its nested Obj carries one value, reached as
 * getObj().getPageUrl().
 */
package hair.camera.teight.entity;

/**
 * Answer of api/getPolicyInfo.
 */
public class PolicyInfoModel {
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
