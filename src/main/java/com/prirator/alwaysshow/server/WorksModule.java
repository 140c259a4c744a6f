/*
 * Builds Volley HTTP requests for the works endpoints of the server: browsing covers and chapters,
 * reading history, favorites, special topics, sidebar recommendations, offline download, and
 * author management of covers and chapters. Each public method copies its arguments into a binding
 * model or a parameter map. It then passes that, an action name, the expected response type and
 * the caller's success and error listeners to addJsonRequest or addMultipartRequest inherited from
 * MyServerModule, and returns the Request that call yields. Every request uses POST. Most send a
 * JSON body, but EditWorksCover and AddWorksCover, which can carry an image file, build a flat
 * HashMap for a multipart request instead. The class declares no fields, so its methods share no
 * state and can be called in any order.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.AreaWorksWithTitleViewModel;
import com.prirator.alwaysshow.server.model.CollectWorksCoverBindingModel;
import com.prirator.alwaysshow.server.model.DeleteHistoryBindingModel;
import com.prirator.alwaysshow.server.model.GetAllWorksCoverBindingModel;
import com.prirator.alwaysshow.server.model.GetAllWorksCoverViewModel;
import com.prirator.alwaysshow.server.model.GetClientVersionViewModel;
import com.prirator.alwaysshow.server.model.GetDefaultWorksByWorksAreaBindingModel;
import com.prirator.alwaysshow.server.model.GetManageWorksCoverViewModel;
import com.prirator.alwaysshow.server.model.GetWorksByCustomTypeViewModel;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentBindingModel;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.GetWorksCoverBindingModel;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.GetWorksRecentlyListViewModel;
import com.prirator.alwaysshow.server.model.OfflineDownloadBindingModel;
import com.prirator.alwaysshow.server.model.OfflineDownloadViewModel;
import com.prirator.alwaysshow.server.model.SideBarRecommendWorksViewModel;
import com.prirator.alwaysshow.server.model.SideBarWorksBindingViewModel;
import com.prirator.alwaysshow.server.model.SpecialTopicsDetailViewModel;
import com.prirator.alwaysshow.server.model.SpecialTopicsViewModel;
import com.prirator.alwaysshow.server.model.WorksAddWorksChapterNovelBinding;
import com.prirator.alwaysshow.server.model.WorksDeleteWorksChapter;
import com.prirator.alwaysshow.server.model.WorksEditWorksChapterNovelBinding;
import com.prirator.alwaysshow.server.model.WorksFavoritesBindingModel;
import com.prirator.alwaysshow.server.model.WorksGetAllNovelWorksByType;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.model.WorksListViewModel;
import com.prirator.alwaysshow.server.model.WorksManagementListBinding;
import com.prirator.alwaysshow.server.model.WorksReadHistoryBindingModel;
import com.prirator.alwaysshow.server.model.WorksSpecialTopicsDetailBinding;
import com.prirator.alwaysshow.server.model.WorksSpecialTopicsListBinding;
import com.prirator.alwaysshow.server.model.WorksUpdateWorksChapterOrder;
import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;
import com.prirator.alwaysshow.server.type.EnumWorksAttribute;
import com.prirator.alwaysshow.server.type.EnumWorksEndStatus;
import com.prirator.alwaysshow.server.type.EnumWorksForm;
import com.prirator.alwaysshow.server.type.EnumWorksPublish;
import com.prirator.alwaysshow.server.type.EnumWorksSortType;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.server.type.EnumWorksVisableStatus;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.ErrorCode;
import com.prirator.base.server.response.IHttpActionResult;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 作品
 */
public class WorksModule extends MyServerModule {

    /**
     * Returns the fixed module path "Works"; each method below names its action separately, as the
     * second argument of addJsonRequest or addMultipartRequest.
     */
    @Override
    protected String getModulePath() {
        return "Works";
    }

    /**
     * 获取推荐作品
     *
     * @param userId   用户ID
     * @param type     获取分类
     * @param lastId   最后ID
     */
    public Request<GetClientVersionViewModel> GetAllWorksCover(
            int userId, int type, int lastId,
            Response.Listener<GetAllWorksCoverViewModel> responseListener, Response.ErrorListener errorListener) {
        // Packs the user, the category and lastId (the last ID already received, per the Javadoc)
        // into the JSON body.
        GetAllWorksCoverBindingModel model = new GetAllWorksCoverBindingModel();
        model.setUserId(userId);
        model.setType(type);
        model.setLastId(lastId);
        // GetAllWorksCoverViewModel.class is the response type and matches the listener's type
        // parameter, so the reply is handed to the listener as that model.
        return addJsonRequest(Request.Method.POST, "GetAllWorksCover", model, GetAllWorksCoverViewModel.class, responseListener, errorListener);
    }

    /**
     * Fetches one cover page by coverId; GetWorksCoverByManage reuses the same binding model but
     * targets another action and reply model.
     */
    public Request GetWorksCover(
            int coverId, Response.Listener<GetWorksCoverPageViewModel> responseListener, Response.ErrorListener errorListener) {
        GetWorksCoverBindingModel model = new GetWorksCoverBindingModel();
        model.setCoverId(coverId);
        return addJsonRequest(Request.Method.POST, "GetWorksCover", model, GetWorksCoverPageViewModel.class, responseListener, errorListener);
    }

    /**
     * 获取漫画列表
     *
     * @param nowPage              页码
     * @param sort                 排序
     * @param isEnd                已完结/连载中
     */
    public Request GetWorksByCustomType(int nowCoverId,
                                        int worksType,
                                        List<Integer> worksSubType,
                                        int nowPage,
                                        EnumWorksSortType sort,
                                        EnumWorksEndStatus isEnd,
                                        Response.Listener<WorksListViewModel> responseListener,
                                        Response.ErrorListener errorListener) {
        // This object is the request body: a filter by cover, works type and sub-types, plus page
        // number, sort order and completion status.
        GetWorksByCustomTypeViewModel model = new GetWorksByCustomTypeViewModel();
        model.setNowCoverId(nowCoverId);
        model.setWorksType(worksType);
        model.setWorksSubType(worksSubType);
        model.setNowPage(nowPage);
        // sort and isEnd are sent as their value() codes, not enum names; a null enum throws
        // NullPointerException here, before addJsonRequest is reached.
        model.setSort(sort.value());
        model.setIsEnd(isEnd.value());
        return addJsonRequest(Request.Method.POST, "GetWorksByCustomType", model, WorksListViewModel.class, responseListener, errorListener);
    }

    public Request GetDefaultWorksByWorksArea(
            int worksArea,
            Response.Listener<List<AreaWorksWithTitleViewModel>> responseListener,
            Response.ErrorListener errorListener) {
        // Unlike GetSideWorks, this filter is a single works area with no paging field.
        GetDefaultWorksByWorksAreaBindingModel model = new GetDefaultWorksByWorksAreaBindingModel();
        model.setWorksArea(worksArea);
        // The list reply needs a TypeToken: the anonymous subclass keeps
        // List<AreaWorksWithTitleViewModel> at runtime, which a Class literal cannot express
        // because of erasure. This call also passes an extra true before the listeners, an
        // overload no other list request in this class uses.
        return addJsonRequest(Request.Method.POST, "GetDefaultWorksByWorksArea", model, new TypeToken<List<AreaWorksWithTitleViewModel>>() {
        }.getType(), true, responseListener, errorListener);
    }

    /**
     * 历史记录
     */
    public Request GetRecentlyHistory(
            int worksType,
            Response.Listener<GetWorksRecentlyListViewModel> responseListener,
            Response.ErrorListener errorListener) {
        // History is filtered by works type only; no paging cursor is sent.
        WorksReadHistoryBindingModel model = new WorksReadHistoryBindingModel();
        model.setWorksType(worksType);
        return addJsonRequest(Request.Method.POST, "GetRecentlyHistory", model, GetWorksRecentlyListViewModel.class, responseListener, errorListener);
    }

    /**
     * 删除全部历史记录
     */
    public Request DeleteAllHistory(
            Response.Listener<GetWorksCoverPageViewModel> responseListener,
            Response.ErrorListener errorListener) {
        // No binding model is built, so null is passed as the body; DefaultCoverPictures and
        // NovelHotTags do the same.
        return addJsonRequest(Request.Method.POST, "DeleteAllHistory", null, GetWorksCoverPageViewModel.class, responseListener, errorListener);
    }

    /**
     * 删除单独历史记录
     */
    public Request DeleteSingleHistory(
            int coverId,
            Response.Listener<GetWorksCoverPageViewModel> responseListener,
            Response.ErrorListener errorListener) {
        // Only coverId identifies the entry to remove; the reply type is the same as for
        // DeleteAllHistory.
        DeleteHistoryBindingModel model = new DeleteHistoryBindingModel();
        model.setCoverId(coverId);
        return addJsonRequest(Request.Method.POST, "DeleteSingleHistory", model, GetWorksCoverPageViewModel.class, responseListener, errorListener);
    }

    /**
     * 收藏历史记录
     */
    public Request GetFavorites(
            int worksType,
            int lastId,
            Response.Listener<List<WorksInfoToApi>> responseListener,
            Response.ErrorListener errorListener) {
        // Combines a works type filter with a lastId cursor; the reply is a bare JSON list, hence
        // the TypeToken below.
        WorksFavoritesBindingModel model = new WorksFavoritesBindingModel();
        model.setWorksType(worksType);
        model.setLastId(lastId);
        return addJsonRequest(Request.Method.POST, "GetFavorites", model, new TypeToken<List<WorksInfoToApi>>() {
        }.getType(), responseListener, errorListener);
    }

    /**
     * 获取详细内容
     */
    public Request GetWorksContent(
            int coverId,
            int chapterId,
            Response.Listener<GetWorksChapterContentViewModel> responseListener,
            Response.ErrorListener errorListener) {
        // Both IDs go into the body: coverId picks the work and chapterId the chapter in it.
        // GetWorksContentOffline and GetWorksContentByManager build the same body for other
        // actions.
        GetWorksChapterContentBindingModel model = new GetWorksChapterContentBindingModel();
        model.setCoverId(coverId);
        model.setChapterId(chapterId);
        return addJsonRequest(Request.Method.POST, "GetWorksContent", model, GetWorksChapterContentViewModel.class, responseListener, errorListener);
    }

    /**
     * 下载离线作品列表
     */
    public Request OfflineDownload(
            int coverId,
            List<Integer> chapterIdList,
            Response.Listener<OfflineDownloadViewModel> responseListener,
            Response.ErrorListener errorListener) {
        // Requests every wanted chapter of one cover in a single call; the ID list goes into the
        // body as given, without checks for empty or duplicate entries.
        OfflineDownloadBindingModel model = new OfflineDownloadBindingModel();
        model.setCoverId(coverId);
        model.setChapterIdList(chapterIdList);
        return addJsonRequest(Request.Method.POST, "OfflineDownload", model, OfflineDownloadViewModel.class, responseListener, errorListener);
    }

    /**
     * 下载离线作品
     */
    public Request GetWorksContentOffline(
            int coverId,
            int chapterId,
            Response.Listener<GetWorksChapterContentViewModel> responseListener,
            Response.ErrorListener errorListener) {
        // Same body and reply model as GetWorksContent, but posted to the "OfflineDownload" action
        // rather than "GetWorksContent".
        GetWorksChapterContentBindingModel model = new GetWorksChapterContentBindingModel();
        model.setCoverId(coverId);
        model.setChapterId(chapterId);
        // The casts to Object and Type make Java resolve addJsonRequest against the overload with
        // those parameter types.
        return addJsonRequest(Request.Method.POST, "OfflineDownload", (Object) model, (Type) GetWorksChapterContentViewModel.class, responseListener, errorListener);
    }

    /**
     * 收藏作品
     */
    public Request CollectWorksCover(
            int coverId,
            Response.Listener<IHttpActionResult> responseListener,
            Response.ErrorListener errorListener) {
        // The reply is parsed as the generic IHttpActionResult rather than a dedicated model, as
        // with the chapter and cover editing actions below.
        CollectWorksCoverBindingModel model = new CollectWorksCoverBindingModel();
        model.setCoverId(coverId);
        return addJsonRequest(Request.Method.POST, "CollectWorksCover", model, IHttpActionResult.class, responseListener, errorListener);
    }

    /**
     * 取消收藏作品
     */
    public Request CancelCollectWorksCover(
            int coverId,
            Response.Listener<IHttpActionResult> responseListener,
            Response.ErrorListener errorListener) {
        // Reuses CollectWorksCoverBindingModel; only the action name tells cancel apart from
        // collect.
        CollectWorksCoverBindingModel model = new CollectWorksCoverBindingModel();
        model.setCoverId(coverId);
        return addJsonRequest(Request.Method.POST, "CancelCollectWorksCover", model, IHttpActionResult.class, responseListener, errorListener);
    }

    /**
     * 侧栏推荐
     */
    public Request GetSideWorks(
            int worksType,
            int pageType,
            int coverId,
            int worksSubType,
            Response.Listener<SideBarRecommendWorksViewModel> responseListener,
            Response.ErrorListener errorListener) {
        // All four criteria are plain ints here, unlike GetWorksByCustomType, where the sub-type
        // is a list.
        SideBarWorksBindingViewModel model = new SideBarWorksBindingViewModel();
        model.setWorksType(worksType);
        model.setPageType(pageType);
        model.setCoverId(coverId);
        model.setWorksSubType(worksSubType);
        return addJsonRequest(Request.Method.POST, "GetSideWorks", model, SideBarRecommendWorksViewModel.class, responseListener, errorListener);
    }

    /**
     * 获取专题列表
     */
    public Request GetSpecialTopicsList(
            int lastId,
            Response.Listener<List<SpecialTopicsViewModel>> responseListener,
            Response.ErrorListener errorListener) {
        // This binding exposes a public LastId field instead of a setter; the cursor lets the
        // caller page through the topic list.
        WorksSpecialTopicsListBinding worksSpecialTopicsListBinding = new WorksSpecialTopicsListBinding();
        worksSpecialTopicsListBinding.LastId = lastId;
        return addJsonRequest(Request.Method.POST, "GetSpecialTopicsList", worksSpecialTopicsListBinding, new TypeToken<List<SpecialTopicsViewModel>>() {
        }.getType(), responseListener, errorListener);
    }

    /**
     * 获取专题详情
     */
    public Request GetSpecialTopicsDetail(
            int id,
            Response.Listener<SpecialTopicsDetailViewModel> responseListener,
            Response.ErrorListener errorListener) {
        // Sets the public Id field directly; one topic comes back as a single
        // SpecialTopicsDetailViewModel, not as a list.
        WorksSpecialTopicsDetailBinding worksSpecialTopicsDetailViewModel = new WorksSpecialTopicsDetailBinding();
        worksSpecialTopicsDetailViewModel.Id = id;
        return addJsonRequest(Request.Method.POST, "GetSpecialTopicsDetail", worksSpecialTopicsDetailViewModel, SpecialTopicsDetailViewModel.class, responseListener, errorListener);
    }


    /**
     * 按类型获取所有小说作品
     */
    public Request GetAllNovelWorksByType(
            int lastId,
            int form,
            int sort,
            Response.Listener<List<WorksInfoToApi>> responseListener,
            Response.ErrorListener errorListener) {
        // form and sort arrive as raw ints, not enums as in GetWorksByCustomType, so no value()
        // conversion happens here; the fields are public and set directly.
        WorksGetAllNovelWorksByType worksGetAllNovelWorksByType = new WorksGetAllNovelWorksByType();
        worksGetAllNovelWorksByType.LastId = lastId;
        worksGetAllNovelWorksByType.Form = form;
        worksGetAllNovelWorksByType.Sort = sort;
        return addJsonRequest(Request.Method.POST, "GetAllNovelWorksByType", worksGetAllNovelWorksByType, new TypeToken<List<WorksInfoToApi>>() {
        }.getType(), responseListener, errorListener);
    }

    public Request WorkManagementList(int lastId, Response.Listener<List<WorksInfoToApi>> responseListener, Response.ErrorListener errorListener) {
        // Pages the management list by a lastId cursor; unlike the topic and novel list bindings,
        // this one is filled through a setter.
        WorksManagementListBinding worksManagementListBinding = new WorksManagementListBinding();
        worksManagementListBinding.setLastId(lastId);
        return addJsonRequest(Request.Method.POST, "WorkManagementList", worksManagementListBinding, new TypeToken<List<WorksInfoToApi>>() {
        }.getType(), responseListener, errorListener);
    }

    /**
     * 删除章节
     */
    public Request DeleteWorksChapter(
            int coverId,
            int chapterId,
            Response.Listener<IHttpActionResult> responseListener,
            Response.ErrorListener errorListener) {
        // coverId and chapterId together identify the chapter to delete within its work.
        WorksDeleteWorksChapter model = new WorksDeleteWorksChapter();
        model.setCoverId(coverId);
        model.setChapterId(chapterId);
        return addJsonRequest(Request.Method.POST, "DeleteWorksChapter", model, IHttpActionResult.class, responseListener, errorListener);
    }

    /**
     * 排列章节顺序
     */
    public Request UpdateWorksChapterOrder(
            int coverId,
            List<Integer> chapterIdOrder,
            Response.Listener<IHttpActionResult> responseListener,
            Response.ErrorListener errorListener) {
        // The ID list goes into the body as given; this method neither checks it against the
        // cover's chapters nor removes duplicates.
        WorksUpdateWorksChapterOrder model = new WorksUpdateWorksChapterOrder();
        model.setCoverId(coverId);
        model.setChapterIdOrder(chapterIdOrder);
        return addJsonRequest(Request.Method.POST, "UpdateWorksChapterOrder", model, IHttpActionResult.class, responseListener, errorListener);
    }

    /**
     * 添加章节
     */
    public Request AddWorksChapterNovel(
            int coverId,
            String chapterName,
            EnumChapterVisableStatus releaseStatus,
            Date releaseTime,
            String novelContent,
            Response.Listener<IHttpActionResult> responseListener,
            Response.ErrorListener errorListener) {
        // releaseStatus is converted with value(), so a null status throws NullPointerException;
        // releaseTime stays a Date object and its wire format is left to the serializer.
        WorksAddWorksChapterNovelBinding model = new WorksAddWorksChapterNovelBinding();
        model.setCoverId(coverId);
        model.setChapterName(chapterName);
        model.setReleaseStatus(releaseStatus.value());
        model.setReleaseTime(releaseTime);
        model.setNovelContent(novelContent);
        return addJsonRequest(Request.Method.POST, "AddWorksChapterNovel", model, IHttpActionResult.class, responseListener, errorListener);
    }

    /**
     * Takes the same fields as AddWorksChapterNovel plus chapterId, which selects the chapter
     * being edited; releaseStatus must likewise be non-null.
     */
    public Request EditWorksChapterNovel(
            int coverId,
            int chapterId,
            String chapterName,
            EnumChapterVisableStatus releaseStatus,
            Date releaseTime,
            String novelContent,
            Response.Listener<IHttpActionResult> responseListener,
            Response.ErrorListener errorListener) {
        WorksEditWorksChapterNovelBinding model = new WorksEditWorksChapterNovelBinding();
        model.setCoverId(coverId);
        model.setChapterId(chapterId);
        model.setChapterName(chapterName);
        model.setReleaseStatus(releaseStatus.value());
        model.setReleaseTime(releaseTime);
        model.setNovelContent(novelContent);
        return addJsonRequest(Request.Method.POST, "EditWorksChapterNovel", model, IHttpActionResult.class, responseListener, errorListener);
    }

    /**
     * Sends a multipart form instead of JSON because an image file may be attached; the text
     * fields go under flat keys such as "CoverId" and "WorksName".
     */
    public Request EditWorksCover(
            int modifyCoverId,
            String addName,
            String addWorksDescription,
            boolean isComplete,
            List<String> tags,
            List<String> removetags,
            EnumWorksVisableStatus workVisibleStatus,
            File picture,
            Response.Listener<IHttpActionResult> responseListener,
            Response.ErrorListener errorListener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("CoverId", modifyCoverId);
        params.put("WorksName", addName);
        params.put("Description", addWorksDescription);
        // isComplete is stored as a boxed Boolean under "IsEnd", matching the key name
        // GetWorksByCustomType's model uses for completion.
        params.put("IsEnd", isComplete);
        // Lists are flattened into indexed keys: tags ["a", "b"] give AddTags[0]=a and
        // AddTags[1]=b. An empty list adds no key, and a null list throws NullPointerException.
        for (int i = 0; i < tags.size(); i++) {
            params.put("AddTags[" + i + "]", tags.get(i));
        }
        // Removed tags follow the same scheme under RemoveTags, counted from 0 independently of
        // AddTags.
        for (int i = 0; i < removetags.size(); i++) {
            params.put("RemoveTags[" + i + "]", removetags.get(i));
        }
        // Visibility is sent as the enum constant's name(), unlike the JSON requests that send
        // value() codes; a null status throws here.
        params.put("WorkReleaseStatus", workVisibleStatus.name());
        // The picture key is omitted when no file is given, so the form then carries only text
        // fields.
        if (picture != null)
            params.put("CoverIdPicture", picture);
        // ErrorCode.class is passed as well as the IHttpActionResult reply type; HashMap iteration
        // order is unspecified, so the form fields have no fixed order.
        return addMultipartRequest(Request.Method.POST, "EditWorksCover", params, ErrorCode.class, IHttpActionResult.class, responseListener, errorListener);
    }

    /**
     * Takes no parameters, so the body is null; the reply is a list of strings captured through a
     * TypeToken.
     */
    public Request DefaultCoverPictures(
            Response.Listener<List<String>> responseListener,
            Response.ErrorListener errorListener) {
        return addJsonRequest(Request.Method.POST, "DefaultCoverPictures", null, new TypeToken<List<String>>() {
        }.getType(), responseListener, errorListener);
    }

    /**
     * Same shape as DefaultCoverPictures: null body and a List<String> reply, for the
     * "NovelHotTags" action.
     */
    public Request NovelHotTags(Response.Listener<List<String>> responseListener, Response.ErrorListener errorListener) {
        return addJsonRequest(Request.Method.POST, "NovelHotTags", null, new TypeToken<List<String>>() {
        }.getType(), responseListener, errorListener);
    }

    /**
     * Same body as GetWorksCover, but a management action whose reply is
     * GetManageWorksCoverViewModel.
     */
    public Request GetWorksCoverByManage(int coverId, Response.Listener<GetManageWorksCoverViewModel> responseListener, Response.ErrorListener errorListener) {
        GetWorksCoverBindingModel model = new GetWorksCoverBindingModel();
        model.setCoverId(coverId);
        return addJsonRequest(Request.Method.POST, "GetWorksCoverByManage", model, GetManageWorksCoverViewModel.class, responseListener, errorListener);
    }

    /**
     * Creates a cover through a multipart form. Enums are sent as name() strings and tags as
     * AddTags[i] keys, as in EditWorksCover, so any null enum or a null tagList throws
     * NullPointerException.
     */
    public Request AddWorksCover(String worksName,
                                 EnumWorksType worksType,
                                 String worksDescription,
                                 File coverPicture,
                                 EnumWorksAttribute worksAttribute,
                                 EnumWorksPublish worksPublish,
                                 EnumWorksForm worksForm,
                                 String doujinWorks,
                                 String doujinCharacter1,
                                 String doujinCharacter2,
                                 List<String> tagList,
                                 Response.Listener<IHttpActionResult> responseListener,
                                 Response.ErrorListener errorListener) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("WorksName", worksName);
        params.put("WorksType", worksType.name());
        params.put("Description", worksDescription);
        // Unlike EditWorksCover, the picture key is always put, even when coverPicture is null;
        // HashMap accepts a null value.
        params.put("CoverIdPicture", coverPicture);

        // Tags ["x", "y", "z"] become AddTags[0], AddTags[1] and AddTags[2]; an empty list adds no
        // tag key.
        for (int i = 0; i < tagList.size(); i++) {
            params.put("AddTags[" + i + "]", tagList.get(i));
        }
        params.put("WorksAttribute", worksAttribute.name());
        params.put("WorksPublish", worksPublish.name());
        params.put("WorksForm", worksForm.name());
        // The three doujin fields are optional: each key is added only when StringUtils2.isEmpty
        // reports the string as non-empty, so empty inputs send no key at all.
        if (!StringUtils2.isEmpty(doujinWorks)) {
            params.put("DoujinWorks", doujinWorks);
        }
        if (!StringUtils2.isEmpty(doujinCharacter1)) {
            params.put("DoujinCharacter1", doujinCharacter1);
        }
        if (!StringUtils2.isEmpty(doujinCharacter2)) {
            params.put("DoujinCharacter2", doujinCharacter2);
        }

        return addMultipartRequest(Request.Method.POST, "AddWorksCover", params, ErrorCode.class, IHttpActionResult.class, responseListener, errorListener);
    }

    /**
     * A third user of GetWorksChapterContentBindingModel, posted to the management content action;
     * the reply model is the same as for GetWorksContent.
     */
    public Request GetWorksContentByManager(
            int coverId,
            int chapterId,
            Response.Listener<GetWorksChapterContentViewModel> responseListener,
            Response.ErrorListener errorListener) {
        GetWorksChapterContentBindingModel model = new GetWorksChapterContentBindingModel();
        model.setCoverId(coverId);
        model.setChapterId(chapterId);
        return addJsonRequest(Request.Method.POST, "GetWorksContentByManager", model, GetWorksChapterContentViewModel.class, responseListener, errorListener);
    }
}
