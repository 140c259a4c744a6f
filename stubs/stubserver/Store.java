/*
 * Stand-in for the app's backend: the data of the replacement server. Seed data comes from
 * seed.json beside this file; the whole state is written as one JSON file to the state folder after
 * each call, and read back at the next start.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    static final long DAY = 24L * 3600 * 1000;

    public static class User {
        int Id;
        String UserName;
        String Password;        // only in seed.json; hashed into PasswordHash when loaded
        String PasswordHash;
        String Email = "";
        String Nickname;
        String Profile = "";
        int Gender;
        long Birthday;
        String Picture;         // path below the server root, e.g. /files/img/avatar.png
        String AreaCode = "";
        String Phone = "";
        boolean IsAuthor;
        boolean IsNewsEnabled = true;
        boolean Blacklisted;
        int ReceivePollen;
        int NowPollen;
        int MailSetting;
        int NoticeSetting;
        double AgeDays;
        long CreateTime;
        List<String> DeviceTokens = new ArrayList<>();
    }

    public static class ExternalLink {
        int Provider;
        String Key;
        int UserId;
    }

    public static class ValidateCode {
        String Phone;
        String Code;
        long SentAt;
    }

    public static class Follow {
        int UserId;
        int AuthorId;
        long Time;
    }

    public static class Page {
        String Image;
        String Lower;
        String Description = "";
    }

    public static class Chapter {
        int ChapterId;
        int CoverId;
        int Order;
        String ChapterName;
        int ReleaseStatus = 1;  // EnumChapterVisableStatus 0 Closed, 1 Open, 2 Reservation
        long ReservationTime;
        double ReleaseInDays;
        double AgeDays;
        long CreateTime;
        long UpdateTime;
        int ReadCount;
        int ReceivePollenCount;
        int MessageCount;
        String Text;            // novel chapters
        boolean Encrypted;      // served Base64-encoded under a digits-only file name (the reader decodes those)
        List<Page> Pages = new ArrayList<>();
    }

    public static class Work {
        int Id;
        int UserId;
        int WorksType;
        int SubType;
        String WorksName;
        String Description = "";
        boolean TheEnd;
        List<String> Tags = new ArrayList<>();
        int WorksAttribute = 1;
        int WorksPublish;
        int WorksForm;
        int TopWorksForm;
        String DoujinWorks;
        String DoujinCharacter1;
        String DoujinCharacter2;
        int IsVisable = 1;
        int Status = 21;
        String RefuseReason;
        String Picture;
        String CustomPicture;
        double AgeDays;
        long CreateTime;
        long UpdateTime;
        long LastNewChapterOpenTime;
        int ReadCount;
        int ReceivePollenCount;
        int CollectCount;
        int MessageCount;
        List<Chapter> Chapters = new ArrayList<>();
    }

    public static class Mark {             // favourite, pollen, history rows
        int UserId;
        int CoverId;
        int ChapterId;
        long Time;
    }

    public static class Comment {          // comments and replies share one id sequence
        int Id;
        int ParentId;                      // 0 = comment on a work, else the comment replied to
        int WorksId;
        int ChapterId;
        int UserId;
        String Message;
        int Status;                        // EnumMessageStatus 0 Normal, 1 UserDeleted, 2 Black, 3 ToolDeleted
        double AgeDays;
        long CreateTime;
    }

    public static class Appraisal {
        int UserId;
        int MessageId;
        int Appraise;
    }

    public static class Report {
        int UserId;
        String Kind;
        int TargetId;
        int ReportType;
        String ReportReason;
        long Time;
    }

    public static class Notice {
        int Id;
        int UserId;
        int MainType;                      // EnumNoticeMainType 1 Official, 2 Message, 3 Author, 4 Dynamic
        int SubType;
        int WorksId;
        int ChapterId;
        int OtherUserId;
        int MessageId;
        int AnnId;
        boolean IsRead;
        long Time;
    }

    public static class Announcement {
        int Id;
        int Kind;                          // 0 System, 1 Activity, 2 Official
        String Title;
        String Content = "";
        String Picture;
        double AgeDays;
        long CreateTime;
        long EffectiveTime;
    }

    public static class Topic {
        int Id;
        String Title;
        String Description = "";
        String Picture;
        List<Integer> WorkIds = new ArrayList<>();
    }

    public static class GroupItem {
        int WorkId;
        String CustomCover;
    }

    public static class Group {
        String Title;
        int RecommendType = 1;
        String Auto;                       // "New" = the area's newest works, computed at each call
        List<GroupItem> Items = new ArrayList<>();
    }

    public static class Area {
        int WorksArea;
        List<Group> Groups = new ArrayList<>();
    }

    public static class Ad {
        String Picture;
        int Type;
        int EnumWorks;
        String Parameter = "";
    }

    public static class HotTags {
        int WorksType;
        List<String> Tags = new ArrayList<>();
    }

    public static class Feedback {
        int Id;
        int UserId;
        String Email;
        String Description;
        int QuestionType;
        int BrowserType;
        int InternetType;
        List<String> Files = new ArrayList<>();
        long Time;
    }

    public static class DeviceReg {
        int UserId;
        String DeviceToken;
        int DeviceType;
    }

    /** Everything the server knows; seed.json has the same shape. */
    public static class State {
        int LastVersion;
        int MinVersion;
        boolean Maintenance;
        String MaintenanceText = "";
        List<User> Users = new ArrayList<>();
        List<ExternalLink> ExternalLinks = new ArrayList<>();
        Map<String, Integer> Tokens = new LinkedHashMap<>();
        List<ValidateCode> ValidateCodes = new ArrayList<>();
        List<Follow> Follows = new ArrayList<>();
        List<Work> Works = new ArrayList<>();
        List<Mark> Favorites = new ArrayList<>();
        List<Mark> History = new ArrayList<>();
        List<Mark> Pollens = new ArrayList<>();
        List<Comment> Comments = new ArrayList<>();
        List<Appraisal> Appraisals = new ArrayList<>();
        List<Report> Reports = new ArrayList<>();
        List<Notice> Notices = new ArrayList<>();
        List<Announcement> Announcements = new ArrayList<>();
        List<Topic> Topics = new ArrayList<>();
        List<Area> Areas = new ArrayList<>();
        List<Ad> SplashAds = new ArrayList<>();
        List<Ad> DiscoverAds = new ArrayList<>();
        List<HotTags> HotTags = new ArrayList<>();
        List<String> NovelHotTags = new ArrayList<>();
        List<String> DefaultCovers = new ArrayList<>();
        List<Feedback> Feedbacks = new ArrayList<>();
        List<DeviceReg> DeviceRegs = new ArrayList<>();
        int NextUpload = 1;
    }

    final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    final File stateDir;
    final Map<String, byte[]> uploads = new HashMap<>();
    State s;

    Store(File stateDir) throws IOException {
        this.stateDir = stateDir;
        File f = stateFile();
        if (f != null && f.isFile()) {
            s = gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), State.class);
        } else {
            byte[] seed = resource("seed.json");
            if (seed == null) throw new IOException("stubserver: seed.json not found");
            s = gson.fromJson(new String(seed, StandardCharsets.UTF_8), State.class);
            prepareSeed();
            save();
        }
    }

    private void prepareSeed() {
        long now = System.currentTimeMillis();
        for (User u : s.Users) {
            if (u.Password != null) u.PasswordHash = hash(u.Password);
            u.Password = null;
            u.CreateTime = now - (long) (u.AgeDays * DAY);
        }
        for (Work w : s.Works) {
            w.CreateTime = now - (long) (w.AgeDays * DAY);
            w.UpdateTime = w.CreateTime;
            int order = 1;
            for (Chapter c : w.Chapters) {
                c.CoverId = w.Id;
                if (c.Order == 0) c.Order = order;
                order++;
                c.CreateTime = now - (long) (c.AgeDays * DAY);
                c.UpdateTime = c.CreateTime;
                if (c.ReleaseStatus == 2) c.ReservationTime = now + (long) (c.ReleaseInDays * DAY);
                for (Page p : c.Pages) if (p.Lower == null) p.Lower = p.Image;
                if (c.ReleaseStatus == 1) {
                    w.LastNewChapterOpenTime = Math.max(w.LastNewChapterOpenTime, c.CreateTime);
                    w.UpdateTime = Math.max(w.UpdateTime, c.UpdateTime);
                }
            }
        }
        for (Comment c : s.Comments) c.CreateTime = now - (long) (c.AgeDays * DAY);
        for (Announcement a : s.Announcements) {
            a.CreateTime = now - (long) (a.AgeDays * DAY);
            if (a.EffectiveTime == 0) a.EffectiveTime = a.CreateTime;
        }
    }

    private File stateFile() {
        return stateDir == null ? null : new File(stateDir, "state.json");
    }

    synchronized void save() {
        File f = stateFile();
        if (f == null) return;
        try {
            stateDir.mkdirs();
            File tmp = new File(stateDir, "state.json.tmp");
            Files.write(tmp.toPath(), gson.toJson(s).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.out.println("[stubserver] could not save state: " + e);
        }
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    String saveUpload(byte[] data, String contentType) {
        String ext = contentType != null && contentType.contains("png") ? ".png"
                : contentType != null && contentType.contains("gif") ? ".gif" : ".jpg";
        String name = "up" + (s.NextUpload++) + ext;
        uploads.put(name, data);
        if (stateDir != null) {
            try {
                File dir = new File(stateDir, "uploads");
                dir.mkdirs();
                Files.write(new File(dir, name).toPath(), data);
            } catch (IOException e) {
                System.out.println("[stubserver] could not save upload: " + e);
            }
        }
        return "/files/up/" + name;
    }

    byte[] upload(String name) throws IOException {
        byte[] b = uploads.get(name);
        if (b == null && stateDir != null && !name.contains("/") && !name.contains("\\")) {
            File f = new File(new File(stateDir, "uploads"), name);
            if (f.isFile()) b = Files.readAllBytes(f.toPath());
        }
        return b;
    }

    /** A file shipped beside this class (seed.json, files/...): from the class path, else from the source folder. */
    static byte[] resource(String rel) throws IOException {
        if (rel.contains("..")) return null;
        InputStream in = Store.class.getResourceAsStream("/stubserver/" + rel);
        if (in != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toByteArray();
            } finally {
                in.close();
            }
        }
        File home = home();
        if (home == null) return null;
        File f = new File(home, rel);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private static File home() {
        String p = System.getProperty("stubserver.home");
        if (p != null) return new File(p);
        File dir = new File("").getAbsoluteFile();
        try {
            File code = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File d : new File[]{dir, code}) {
                for (; d != null; d = d.getParentFile()) {
                    File h = new File(d, "stubs/stubserver");
                    if (new File(h, "seed.json").isFile()) return h;
                }
            }
        } catch (Exception e) {
            File h = new File(dir, "stubs/stubserver");
            if (h.isDirectory()) return h;
        }
        return null;
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("stubserver:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Times go out in the app's date format (local time, no zone), which its Gson reads. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    // ---- look-ups ----

    User user(int id) {
        for (User u : s.Users) if (u.Id == id) return u;
        return null;
    }

    User userByName(String name) {
        if (name == null) return null;
        for (User u : s.Users) if (name.equalsIgnoreCase(u.UserName)) return u;
        return null;
    }

    Work work(int id) {
        for (Work w : s.Works) if (w.Id == id) return w;
        return null;
    }

    Chapter chapter(Work w, int chapterId) {
        if (w != null) for (Chapter c : w.Chapters) if (c.ChapterId == chapterId) return c;
        return null;
    }

    Chapter chapter(int chapterId) {
        for (Work w : s.Works) for (Chapter c : w.Chapters) if (c.ChapterId == chapterId) return c;
        return null;
    }

    Comment comment(int id) {
        for (Comment c : s.Comments) if (c.Id == id) return c;
        return null;
    }

    int nextUserId() {
        int m = 0;
        for (User u : s.Users) m = Math.max(m, u.Id);
        return m + 1;
    }

    int nextWorkId() {
        int m = 0;
        for (Work w : s.Works) m = Math.max(m, w.Id);
        return m + 1;
    }

    int nextChapterId() {
        int m = 0;
        for (Work w : s.Works) for (Chapter c : w.Chapters) m = Math.max(m, c.ChapterId);
        return m + 1;
    }

    int nextCommentId() {
        int m = 0;
        for (Comment c : s.Comments) m = Math.max(m, c.Id);
        return m + 1;
    }

    int nextNoticeId() {
        int m = 0;
        for (Notice n : s.Notices) m = Math.max(m, n.Id);
        return m + 1;
    }

    Notice addNotice(int userId, int mainType, int subType, int worksId, int chapterId, int otherUserId, int messageId) {
        Notice n = new Notice();
        n.Id = nextNoticeId();
        n.UserId = userId;
        n.MainType = mainType;
        n.SubType = subType;
        n.WorksId = worksId;
        n.ChapterId = chapterId;
        n.OtherUserId = otherUserId;
        n.MessageId = messageId;
        n.Time = System.currentTimeMillis();
        s.Notices.add(n);
        return n;
    }

    /** Gives the user an Official notice for each official announcement he has none for yet. */
    void syncOfficialNotices(User u) {
        for (Announcement a : s.Announcements) {
            if (a.Kind != 2 || a.EffectiveTime > System.currentTimeMillis()) continue;
            boolean has = false;
            for (Notice n : s.Notices) if (n.UserId == u.Id && n.MainType == 1 && n.AnnId == a.Id) has = true;
            if (!has) {
                Notice n = addNotice(u.Id, 1, 0, 0, 0, 0, 0);
                n.AnnId = a.Id;
                n.Time = a.EffectiveTime;
            }
        }
    }
}
