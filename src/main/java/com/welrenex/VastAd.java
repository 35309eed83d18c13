/*
 * Parses a VAST XML document with the platform DOM parser into plain fields and per-event tracker
 * lists, which the rest of the SDK reads. bind must supply the request context, user agent and
 * UrlExpander before onPlaybackStarted can send anything. register rewrites the download and
 * install trackers in place once a GDT click id is known, so the DownloadTracker getters then
 * return the filled URLs. getTrackers creates event lists on first access, so every getter returns
 * a live, possibly empty list rather than null.
 */
package com.welrenex;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One VAST ad: its media file, click-through, trackers and companion. The linear creative's
 * Tracking events include the download stages (downloadStart, downloadSuccess, downloadFail,
 * installStart, installSuccess, installFail), whose URLs may carry __CLICK_ID__.
 */
public class VastAd implements DownloadTracker {

    public String mediaUrl;
    public String clickUrl;
    public final List<String> impressionTrackers = new ArrayList<String>();
    public final List<String> clickTrackers = new ArrayList<String>();
    /**
     * Keyed by the event attribute exactly as written. Repeated Tracking elements for one event
     * append to a single list in document order.
     */
    public final Map<String, List<String>> events = new HashMap<String, List<String>>();
    public ServerConfig companion;

    /**
     * Set by the engine that shows the ad, so playback events can be sent.
     */
    public AdRequestContext requestContext;
    public String userAgent;
    public UrlExpander urlExpander;
    public boolean playbackStarted;

    public static VastAd parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The default factory is not namespace-aware, so tags are matched by their literal names,
        // prefixes included.
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        VastAd ad = new VastAd();
        // Impression is searched through the whole document, so every Impression element at any
        // depth is collected.
        ad.impressionTrackers.addAll(texts(doc.getDocumentElement(), "Impression"));
        // Only the first Linear element is read. Its first MediaFile and first ClickThrough win,
        // while all its ClickTracking and Tracking entries are kept.
        Element linear = (Element) doc.getElementsByTagName("Linear").item(0);
        if (linear != null) {
            List<String> media = texts(linear, "MediaFile");
            ad.mediaUrl = media.isEmpty() ? null : media.get(0);
            List<String> through = texts(linear, "ClickThrough");
            ad.clickUrl = through.isEmpty() ? null : through.get(0);
            ad.clickTrackers.addAll(texts(linear, "ClickTracking"));
            NodeList tracking = linear.getElementsByTagName("Tracking");
            for (int i = 0; i < tracking.getLength(); i++) {
                Element e = (Element) tracking.item(i);
                ad.getTrackers(e.getAttribute("event")).add(e.getTextContent().trim());
            }
        }
        Element companion = (Element) doc.getElementsByTagName("Companion").item(0);
        if (companion != null) {
            List<String> html = texts(companion, "HTMLResource");
            List<String> url = texts(companion, "StaticResource");
            // StaticResource entries come before IFrameResource ones, so a static resource wins
            // when both exist; HTMLResource is used only when neither is present.
            url.addAll(texts(companion, "IFrameResource"));
            List<String> through = texts(companion, "CompanionClickThrough");
            // a resource URL is shown as image or page; HTML markup (enabled false) as markup
            ad.companion = new ServerConfig(!url.isEmpty(), size(companion, "width"), size(companion, "height"),
                    url.isEmpty() ? (html.isEmpty() ? null : html.get(0)) : url.get(0),
                    through.isEmpty() ? null : through.get(0), new ArrayList<String>(texts(companion, "CompanionClickTracking")));
        }
        return ad;
    }

    /**
     * Collects the trimmed text of every descendant with that tag, at any depth, in document
     * order; no match gives an empty list.
     */
    public static List<String> texts(Element parent, String tag) {
        List<String> texts = new ArrayList<String>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            texts.add(nodes.item(i).getTextContent().trim());
        }
        return texts;
    }

    /**
     * A missing or non-numeric attribute makes Integer.valueOf throw NumberFormatException, so the
     * size becomes null; "120" gives 120.
     */
    public static Integer size(Element e, String attribute) {
        try {
            return Integer.valueOf(e.getAttribute(attribute));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Stores a new empty list on first request, so asking for an event adds its key, and adds made
     * through the returned list stay in the ad.
     */
    public List<String> getTrackers(String event) {
        List<String> urls = events.get(event);
        if (urls == null) {
            urls = new ArrayList<String>();
            events.put(event, urls);
        }
        return urls;
    }

    /**
     * Must run before onPlaybackStarted; calling it again replaces all three values.
     */
    public void bind(AdRequestContext requestContext, String userAgent, UrlExpander urlExpander) {
        this.requestContext = requestContext;
        this.userAgent = userAgent;
        this.urlExpander = urlExpander;
    }

    /**
     * Sends the start trackers once; [CONTENTPLAYHEAD] is 0 and [DURATION] the media's length.
     * Throws IllegalStateException when no engine shows this ad or the start was already sent.
     */
    public synchronized void onPlaybackStarted(int durationMs, float position) {
        if (requestContext == null || playbackStarted) {
            throw new IllegalStateException(playbackStarted ? "start already tracked" : "ad not bound to an engine");
        }
        // The flag is set before any URL is built, so an exception further on still counts the
        // start as sent.
        playbackStarted = true;
        Collection<String> urls = new ArrayList<String>();
        for (String url : getTrackers("start")) {
            // Example: durationMs 30000 and position 0.0 turn [DURATION] into 30000 and
            // [CONTENTPLAYHEAD] into 0.0, since position is a float. [TIMESTAMP] and
            // [CACHEBUSTING] are filled afterwards by the expander.
            urls.add(url.replace("[DURATION]", String.valueOf(durationMs)).replace("[CONTENTPLAYHEAD]", String.valueOf(position)));
        }
        EventSender.send(requestContext, urlExpander.expand(urls), userAgent);
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public ServerConfig getCompanion() {
        return companion;
    }

    /**
     * These getters return the ad's own lists, so changes made by callers alter the ad.
     */
    public List<String> getImpressionTrackers() {
        return impressionTrackers;
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public List<String> getCompleteTrackers() {
        return getTrackers("complete");
    }

    /**
     * Fills __CLICK_ID__ of the download trackers with the click id the GDT service gave.
     */
    @Override
    public void register(Map<String, String> params) {
        String clickId = params.get("GDT_CLICK_ID");
        // Without a click id nothing changes, and the __CLICK_ID__ placeholders remain.
        if (clickId == null) {
            return;
        }
        for (String event : new String[] {"downloadStart", "downloadSuccess", "downloadFail", "installStart", "installSuccess", "installFail"}) {
            List<String> urls = getTrackers(event);
            // Replacement happens in place on the stored lists. A second register call finds no
            // placeholder left, so the first click id stays. Example: ...?cid=__CLICK_ID__ with id
            // ab12 becomes ...?cid=ab12.
            for (int i = 0; i < urls.size(); i++) {
                urls.set(i, urls.get(i).replace("__CLICK_ID__", clickId));
            }
        }
    }

    @Override
    public Collection<String> getDownloadStartTrackingIds() {
        // Each returns the live list for its event, empty when the VAST had no such Tracking
        // event.
        return getTrackers("downloadStart");
    }

    @Override
    public Collection<String> getDownloadSuccessTrackingIds() {
        return getTrackers("downloadSuccess");
    }

    @Override
    public Collection<String> getDownloadFailTrackingIds() {
        return getTrackers("downloadFail");
    }

    @Override
    public Collection<String> getApkInstallStartTrackingIds() {
        return getTrackers("installStart");
    }

    @Override
    public Collection<String> getInstallSuccessTrackingIds() {
        return getTrackers("installSuccess");
    }

    @Override
    public Collection<String> getInstallFailTrackingIds() {
        return getTrackers("installFail");
    }
}
