/*
 * Parses a WebDAV multistatus XML body into resources and answers property lookups on them.
 * ParseMultistatus walks each DAV:response and drops any response that has no href. For the rest
 * it resolves the href to an absolute URL and collects the elements of every DAV:prop whose
 * propstat status is 2xx or missing. The getters then search that flat property list by namespace
 * and local name, resolving hrefs against the request URL kept with each resource.
 */
package com.webaccess.webdavbase;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.HttpUrl;

/**
 * One response of a WebDAV multistatus: its URL and the properties the server returned with a 2xx
 * status.
 */
public class WebDavResource {

    /**
     * Namespace URI of WebDAV elements; matching is by namespace URI, so any prefix the server
     * chooses works.
     */
    private static final String DAV = "DAV:";

    private final String url;
    /**
     * Kept so that hrefs found inside properties can be resolved later in getHref.
     */
    private final String requestUrl;
    private final List<Element> properties;

    private WebDavResource(String url, String requestUrl, List<Element> properties) {
        this.url = url;
        this.requestUrl = requestUrl;
        this.properties = properties;
    }

    /**
     * Reads a 207 multistatus body; hrefs are resolved against the request URL.
     */
    static List<WebDavResource> ParseMultistatus(String requestUrl, InputStream body) throws IOException {
        List<WebDavResource> resources = new ArrayList<WebDavResource>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Needed because getElementsByTagNameNS, getNamespaceURI and getLocalName only match
            // namespaced names when the parser is namespace aware.
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            // Finds DAV:response elements at any depth, in document order.
            NodeList responses = factory.newDocumentBuilder().parse(body).getElementsByTagNameNS(DAV, "response");
            for (int i = 0; i < responses.getLength(); i++) {
                Element response = (Element) responses.item(i);
                Element href = firstChild(response, DAV, "href");
                if (href == null) {
                    continue;
                }
                List<Element> properties = new ArrayList<Element>();
                // Only direct children of the response are examined; a propstat with a non-2xx
                // status, such as 404 for properties the server lacks, is skipped.
                for (Node propstat = response.getFirstChild(); propstat != null; propstat = propstat.getNextSibling()) {
                    if (!is(propstat, DAV, "propstat") || !isSuccess(firstChild((Element) propstat, DAV, "status"))) {
                        continue;
                    }
                    Element prop = firstChild((Element) propstat, DAV, "prop");
                    // Whitespace and other non-element nodes between properties are skipped;
                    // properties from several successful propstats end up in one list.
                    for (Node property = prop == null ? null : prop.getFirstChild(); property != null; property = property.getNextSibling()) {
                        if (property instanceof Element) {
                            properties.add((Element) property);
                        }
                    }
                }
                resources.add(new WebDavResource(resolve(requestUrl, href.getTextContent()), requestUrl, properties));
            }
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IOException("Unreadable multistatus from " + requestUrl, ex);
        }
        return resources;
    }

    /**
     * The absolute URL of the resource.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The text of the property, null when the server did not return it.
     */
    public String getText(String namespace, String name) {
        Element property = property(namespace, name);
        return property == null ? null : property.getTextContent();
    }

    /**
     * The absolute URL of the first DAV:href inside the property (e.g. current-user-principal), null
     * when there is none.
     */
    public String getHref(String namespace, String name) {
        Element property = property(namespace, name);
        if (property == null) {
            return null;
        }
        NodeList hrefs = property.getElementsByTagNameNS(DAV, "href");
        // Only the first href is used, even when the property holds several.
        return hrefs.getLength() == 0 ? null : resolve(requestUrl, hrefs.item(0).getTextContent());
    }

    /**
     * Whether the property holds an element childNamespace:childName at any depth (e.g. resourcetype
     * holds carddav addressbook; current-user-privilege-set holds DAV:write).
     */
    public boolean hasChild(String namespace, String name, String childNamespace, String childName) {
        Element property = property(namespace, name);
        return property != null && property.getElementsByTagNameNS(childNamespace, childName).getLength() > 0;
    }

    private Element property(String namespace, String name) {
        // The first matching property wins, so a duplicate returned later is ignored.
        for (Element property : properties) {
            if (is(property, namespace, name)) {
                return property;
            }
        }
        return null;
    }

    private static String resolve(String base, String href) {
        HttpUrl resolved = HttpUrl.get(base).resolve(href.trim());
        return resolved == null ? href.trim() : resolved.toString();
    }

    /**
     * A propstat without status counts as successful; otherwise "HTTP/1.1 2xx ...".
     */
    private static boolean isSuccess(Element status) {
        if (status == null) {
            return true;
        }
        // For example, "HTTP/1.1 200 OK" splits into "HTTP/1.1", "200" and "OK", and "200" starts
        // with 2; a status of a single word counts as failed.
        String[] parts = status.getTextContent().trim().split(" ");
        return parts.length > 1 && parts[1].startsWith("2");
    }

    private static Element firstChild(Element parent, String namespace, String name) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (is(child, namespace, name)) {
                return (Element) child;
            }
        }
        return null;
    }

    /**
     * Non-element nodes never match, so callers may cast a matching node to Element.
     */
    private static boolean is(Node node, String namespace, String name) {
        return node instanceof Element && namespace.equals(node.getNamespaceURI()) && name.equals(node.getLocalName());
    }
}
