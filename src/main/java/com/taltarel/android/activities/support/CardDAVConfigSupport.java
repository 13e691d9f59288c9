/*
 * Builds a fixed catalogue of CardDAV server presets and hands it out as a list. The constructor
 * fills one list, in insertion order, with KnownServerOrServiceVendor_CardDAV entries. Each entry
 * pairs a provider type from CardDAVProviderApp, a display name and a URL template, and some also
 * carry a string resource id from R.string. A template is either a complete address or a fixed
 * scheme and path with EAdditionalConfigParts placeholders spliced in. GetKnownCalDAVServers
 * returns that list, and no other code here reads or changes it.
 */
package com.taltarel.android.activities.support;

import com.ntbab.activities.support.EAdditionalConfigParts;
import com.taltarel.android.R;
import com.taltarel.android.network.CardDAVProviderApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance builds its own list and its own entry objects in the constructor, so two instances
 * never share list state.
 */
public class CardDAVConfigSupport implements Serializable {
    /**
     * The final reference fixes which list object the instance holds for its whole life. Its
     * contents can still change through the reference that GetKnownCalDAVServers hands out.
     * ArrayList keeps insertion order, which is the order of the add calls below.
     */
    private final List<KnownServerOrServiceVendor_CardDAV> knownServer = new ArrayList<KnownServerOrServiceVendor_CardDAV>();

    /**
     * Every entry is added here and nowhere else in this class. Most entries use
     * CardDAVProviderApp.GenericCardDAV, and only three use another constant: Posteo, Tine and
     * Google. Three-argument calls carry no hint resource. Four-argument calls add one R.string id
     * as the last argument.
     */
    public CardDAVConfigSupport() {
        // This entry is a complete fixed address, so no EAdditionalConfigParts text ends up in its
        // template.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "T-Online", "https://spica.t-online.de/spica-contacts/carddav/"));
        // Two placeholders go into one template. The string is built from the scheme, the
        // DomainOrIP text, a fixed host suffix and port, a fixed path, the UserAccount text and a
        // closing slash. Concatenation calls toString() on each placeholder, so the stored value
        // holds that text and not any real domain or account.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Bluehost", "https://" + EAdditionalConfigParts.DomainOrIP + ".bluehost.com:2080/addressbooks/" + EAdditionalConfigParts.UserAccount + "/"));
        // This is the four-argument form: the final R.string value is an int resource id that is
        // passed to the constructor along with the address.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Cloze", "https://www.cloze.com/carddav/", R.string.ClozeConfigurationHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "cPanel", "http(s)://" + EAdditionalConfigParts.DomainOrIP + ":2080/rpc/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Mail.com", "https://carddav.mail.com/user-principal-uri/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "MyMts", "https://m.mymts.net/dav/"));
        // Some templates pair DomainOrIP with a literal port such as :2080 or :8443, which fixes
        // the port in the string. Templates with DomainOrIPAndPort leave host and port to a single
        // placeholder.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "David.fx", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/carddav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Owncloud 4-8", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/remote.php/carddav/"));
        // Display names are not unique in this list. This name appears again later with a
        // DomainOrIP template, and one other name also occurs twice, so code that needs exactly
        // one entry per name cannot rely on the name alone.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Xandikos", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Owncloud >= 9", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/remote.php/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Nextcloud", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/remote.php/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Apple Contact Server", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/addressbooks/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Synology CardDAV Server", "https://" + EAdditionalConfigParts.DomainOrIP + ":8443/addressbooks/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Synology Contacts Addon", "https://" + EAdditionalConfigParts.DomainOrIP + ":5001/carddav/" + EAdditionalConfigParts.UserAccount + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Daylite", "http://" + EAdditionalConfigParts.DomainOrIPAndPort + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Daylite Cloud", "https://carddav.marketcircle.net/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "DaviCal", "http://" + EAdditionalConfigParts.DomainOrIPAndPort + "/davical/caldav.php/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "EGroupware", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/egroupware/groupdav.php/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Radical", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/" + EAdditionalConfigParts.UserAccount + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Group Office", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/carddav/addressbooks/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Baikal < 3.0", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/baikal/card.php/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Baikal >= 3.0", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/baikal/html/dav.php/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Kerio", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/carddav/"));
        // Here the user account goes in through getUrlPart() rather than plain concatenation, so
        // the template holds that method's result, which may differ from the toString() text used
        // by most entries.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "SOGo", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/SOGo/dav/" + EAdditionalConfigParts.UserAccount.getUrlPart() + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "ZIMBRA", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "SabreDAV", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/sabredav/addressbookserver.php/addressbooks/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Bell", "https://dav.webmail.bell.net/"));
        // This is one of the three entries whose provider constant is not GenericCardDAV, so code
        // that branches on CardDAVProviderApp can tell it apart from the generic presets.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.Posteo, "Posteo", "https://posteo.de:8843/addressbooks/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "CoSpace", "https://dav.cospace.cloud/carddav/"));
        // Some templates end with a slash and some, like this one, do not, so any string join onto
        // a template cannot assume a trailing separator.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "all-inkl.com", "https://carddav.all-inkl.com", R.string.AllInklServerConfigHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Apple iCloud", "https://contacts.icloud.com", R.string.iCloudGuidedConfigTwoFactorHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Zoho", "https://contacts.zoho.com/carddav/", R.string.zohoAppSpecificPasswordHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Zoho EU", "https://contacts.zoho.eu/carddav/", R.string.zohoAppSpecificPasswordHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Strato Webmail", "https://dav.webmail.strato.de/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "mail.de", "https://adressbuch.mail.de/addressbooks/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "MyKolab", "https://carddav.mykolab.com/addressbooks/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Yahoo", "https://carddav.address.yahoo.com/dav/", R.string.YahooGuidedConfigHint));
        // The UserAccount text sits between fixed path segments, with a closing slash after it.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Kronolith/Horde", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/horde/rpc.php/principals/" + EAdditionalConfigParts.UserAccount + "/"));
        // Fixed text follows the placeholder inside the host part, so the DomainOrIPAndPort text
        // forms only the first label of the host name, not the whole host.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Bitrix", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + ".bitrix24.com/bitrix/groupdav.php/s1/" + EAdditionalConfigParts.UserAccount + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "CommuniGate Pro", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + ":9001/CardDAV/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Bedework", " http://" + EAdditionalConfigParts.DomainOrIPAndPort + "/ucarddav/user/" + EAdditionalConfigParts.UserAccount + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Memotoo", "https://www.memotoo.com:443/cardDAV/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Open-Xchange", "http://dav." + EAdditionalConfigParts.DomainOrIPAndPort + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Yandex", "https://carddav.yandex.ru/", R.string.YandexGuidedConfigTwoFactorHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "AOL", "https://carddav.aol.com/", R.string.aolAppSpecificPasswordHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Fruux", "https://dav.fruux.com/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "licobo", "https://sync.licobo.com/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Mailbox.org", "https://dav.mailbox.org/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "IceWarp Messaging Server", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/webdav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "1CRM", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/carddav.php/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "MailEnable", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/contacts/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Contactoffice", "http://www.contactoffice.com/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Zarafa", "http://" + EAdditionalConfigParts.DomainOrIPAndPort + ":8080/carddav/"));
        // The second non-generic provider constant. Its template is built the same way as the
        // generic ones, from a fixed scheme, a placeholder and a fixed path.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.Tine, "Tine", "http://" + EAdditionalConfigParts.DomainOrIPAndPort + "/tine/addressbooks/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Bynari", "http://" + EAdditionalConfigParts.DomainOrIPAndPort + "/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Cozy-WebDAV", "http://" + EAdditionalConfigParts.DomainOrIPAndPort + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Calypso", "http://" + EAdditionalConfigParts.DomainOrIPAndPort + "/" + EAdditionalConfigParts.UserAccount + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Orange.fr", "http://carddav.orange.fr/"));
        // A fixed host, a UserAccount path segment and a hint id all come together in one entry,
        // so the three kinds of part can be combined freely.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "FastMail", "https://carddav.fastmail.com/dav/addressbooks/user/" + EAdditionalConfigParts.UserAccount + "/", R.string.fastmailAppSpecificPasswordConfigHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Web.de", "https://carddav.web.de/user-principal-uri/"));
        // The third non-generic constant. The account text is concatenated through toString(), not
        // through the getUrlPart() call that some other entries use.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.Google, "Google", "https://www.googleapis.com/carddav/v1/principals/" + EAdditionalConfigParts.UserAccount + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "GMX in AT, DE, CH", "https://carddav.gmx.net/user-principal-uri/", R.string.gmxAppSpecificPasswordHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "GMX in other countries", "https://carddav.gmx.com/user-principal-uri/", R.string.gmxAppSpecificPasswordHint));
        // This address is the same as the one before, but the entry has no hint id, so entries
        // that share an address can still differ in their hint.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "CaraMail", "https://carddav.gmx.com/user-principal-uri/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Oracle UnifiedCommunicationsSuite", "http://" + EAdditionalConfigParts.DomainOrIPAndPort + "/dav/principals/" + EAdditionalConfigParts.UserAccount + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "1&1 Mail Business (Mailexchange)", "https://dav.mailxchange.1and1.com/carddav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Flowfact", "https://syncservice.flowfact.com/dav.php/"));
        // Here the UserAccount text comes before a fixed domain, so it becomes part of the host
        // name rather than of the path.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Blaucloud.de", "https://" + EAdditionalConfigParts.UserAccount + ".blaucloud.de/remote.php/carddav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "A1.net", "https://carddav.a1.net"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Group Office", "https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/carddav"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Hetzner KonsoleH", "https://webmail." + EAdditionalConfigParts.DomainOrIPAndPort + "/rpc.php"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Mailfence", "https://mailfence.com/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "MDaemon", "https://" + EAdditionalConfigParts.DomainOrIP + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Xandikos", "https://" + EAdditionalConfigParts.DomainOrIP + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "PrivateEmail", "https://dav.privateemail.com/"));
        // getUrlPart() is used here inside a fixed-host path. The hint id is shared with other
        // entries, so one resource id can serve several presets.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Zoho CRM", "https://crm.zoho.com/carddav/" + EAdditionalConfigParts.UserAccount.getUrlPart() + "/default/", R.string.zohoAppSpecificPasswordHint));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "CarrierZone", "https://sync.carrierzone.com/carddav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "HostPoint", "https://carddav.hostpoint.ch/carddav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "luckycloud", "https://office.luckycloud.de/SOGo/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Liberta", "https://cloud.liberta.vip/remote.php/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "EDIS", "https://dav.edis.at"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Dolibarr", "https://" + EAdditionalConfigParts.DomainOrIP + "/dolibarr/htdocs/cdav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Davis", "https://" + EAdditionalConfigParts.DomainOrIP + "/dav"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "cloudamo", "https://" + EAdditionalConfigParts.DomainOrIP + "/remote.php/dav/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Ziggo", "https://sync.ziggo.nl/carddav/"));
        // This entry and the next differ only in display name and host, and both insert the
        // account through getUrlPart().
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "ServerMX SOGo 5", "https://sogo5.servermx.com/SOGo/dav/" + EAdditionalConfigParts.UserAccount.getUrlPart() + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "ServerMX SOGo 2", "https://sogo.servermx.com/SOGo/dav/" + EAdditionalConfigParts.UserAccount.getUrlPart() + "/"));
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "Telstra", "https://contacts.telstra.com/carddav/addressbooks/"));
        // This is the last add call. Since the list keeps insertion order, a preset appended after
        // it appears at the end of what GetKnownCalDAVServers returns.
        knownServer.add(new KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp.GenericCardDAV, "1-grid", "https://mail01.1-grid.com:443/WebDAV/ab/"));
    }

    /**
     * Returns the same list object on every call, not a copy. An add or remove by one caller
     * changes what later callers on this instance see. After construction the list is never empty.
     */
    public List<KnownServerOrServiceVendor_CardDAV> GetKnownCalDAVServers() {
        return knownServer;
    }
}
