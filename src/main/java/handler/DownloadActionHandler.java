package handler;

/**
 * The handler type that AdvancedDownloadBindingBase holds; no binding sets one.
 */
public interface DownloadActionHandler {
}
