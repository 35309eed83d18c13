/*
 * Empty package-private class with no fields or methods.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

class UploadPlaceholder{
}
