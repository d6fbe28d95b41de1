/*
 * Tests data rules beneath the UI: parsing and printing replies and notices, notice storage, the
 * image cache, and where the phone number comes from. The emulator starts once for the class,
 * because SoHaNewsDanTri.instance and the MIDlet's storage are needed. The tests share that
 * storage, so the notice test removes what it saves.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import jalsanix.ui.SoHaNewsDanTri;

public class DataRulesTest {
    @BeforeClass
    public static void start() throws Exception {
        jalsanix.ui.Emulator.startToNewsList();
    }

    private static NotifyItem notice(int id) {
        // Builds a minimal notice whose title and content follow from id; for example, 9 gives
        // "t9" and "c9".
        NotifyItem n = new NotifyItem();
        n.id = id;
        n.title = "t" + id;
        n.content = "c" + id;
        return n;
    }

    @Test
    public void repliesAndNoticesReadBackAsTheyWereWritten() {
        // The first line holds page and total pages, and each further line is one item whose
        // leading letter (N, C, P, T) chooses its type. The N row's empty last field gives an
        // empty imageUrl, and the P row's flag 1 marks an image part.
        EForm form = EForm.parse("2\t5\nN\t7\t8\tTitle\t10:30\tSapo\t\nC\t3\tThể thao\nP\t1\tT\t\thttp://x/p.png\nT\t4\tA\tB");
        assertEquals(2, form.page);
        assertEquals(5, form.totalPages);
        assertEquals("", ((NewsItem) form.items.elementAt(0)).imageUrl);
        assertTrue(((ArticlePart) form.items.elementAt(2)).isImage);
        assertEquals("B", ((NotifyItem) form.items.elementAt(3)).content);
        // Printing, parsing and printing again must give the same text.
        assertEquals(form.toString(), EForm.parse(form.toString()).toString());
        NotifyItem n = notice(9);
        n.smsConfirm = true;
        n.smsNumber = "8701";
        assertEquals(n.toString(), NotifyItem.parse(n.toString()).toString());
        // Replies such as "[]" or "" parse to null, and NotifyItem.parse rejects a C row.
        assertNull(EForm.parse("[]"));
        assertNull(EForm.parse(""));
        assertNull(NotifyItem.parse("C\t1\tx"));
    }

    @Test
    public void noticesComeNewestFirstAndGoByTheirId() {
        Vector v = new Vector();
        v.addElement(notice(10));
        v.addElement(notice(11));
        DataStore.saveNotifies(v);
        // After saving, getVersion reads 11, the id of the newer notice.
        assertEquals(11, DataStore.loadSettings().getVersion());
        Vector stored = DataStore.getNotifies();
        assertEquals(11, ((NotifyItem) stored.elementAt(0)).id);
        DataStore.removeNotify(11);
        assertEquals(10, ((NotifyItem) DataStore.getNotifies().elementAt(0)).id);
        // Removing the second notice as well leaves the store empty for the other tests.
        DataStore.removeNotify(10);
    }

    @Test
    public void theImageCacheKeepsItsOldest20AndAddsTheNew() {
        Vector urls = new Vector();
        urls.addElement("http://img.newsportal.example/thumb1.png");
        urls.addElement("http://img.newsportal.example/none.png");
        // The first address names an image the server has, and its bytes are reused for every
        // cache entry below.
        byte[] png = (byte[]) ServerClient.fetchImages(urls).elementAt(0);
        // an image the server hasn't is null, not the one before it
        assertNull(ServerClient.fetchImages(urls).elementAt(1));
        for (int call = 1; call <= 2; call++) {
            Vector images = new Vector(), ids = new Vector();
            // The ids are call * 1000 + i, so the first call adds 1000 to 1024 and the second adds
            // 2000 to 2024.
            for (int i = 0; i < 25; i++) {
                images.addElement(png);
                ids.addElement("" + (call * 1000 + i));
            }
            DataStore.addImageToCache(images, ids);
        }
        // the oldest 20 pairs (the list's thumbnails first) stay, the rest go, the 25 new ones follow
        assertTrue(DataStore.getCacheImage(1000) != null);
        assertNull(DataStore.getCacheImage(1024));
        assertTrue(DataStore.getCacheImage(2024) != null);
    }

    @Test
    public void thePhoneComesFromStoredInfoElseTheFirstOfTheJadList() throws Exception {
        // A stored "12345" isn't taken as a phone, so the number falls back to the first of the
        // JAD list. A stored ten-digit number is used, and a stored object that isn't a String
        // makes getUserInfo give null.
        new Storage().put("12345", "userinfo");
        SoHaNewsDanTri.instance.GetPhoneFromJadFile();
        assertEquals("0912345678", Config.phone);
        new Storage().put("0987654321", "userinfo");
        SoHaNewsDanTri.instance.GetPhoneFromJadFile();
        assertEquals("0987654321", Config.phone);
        new Storage().put(new Object(), "userinfo");
        assertNull(UserInfoStore.getUserInfo());
    }
}
