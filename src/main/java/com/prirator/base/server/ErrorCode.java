/*
 * Lists every response error code the server side can report, each enum constant carrying a fixed
 * integer. Codes are grouped by feature area in numeric blocks: small values for database
 * failures, 10000 for general errors, then 11000 upward for accounts, users, works, messages and
 * so on, 50000 upward for video features, and 200000 upward for the Coil features. The integer,
 * not the constant's position, is the value to exchange with callers, and getCode is its only
 * accessor.
 */
package com.prirator.base.server;

/// <summary>
/// 回應錯誤碼
/// </summary>
public enum ErrorCode {

	// 系統錯誤
	OK(0),                                                                      //0
	/**
	 * Database failure codes take the small numbers 1 to 9, between OK at 0 and the general block
	 * that starts at 10000.
	 */
	DBUpdateCollects(1),                                                        //1
	DBReadWorksCover(2),                                                        //2
	DBCollect(3),                                                               //3
	DBCancelCollect(4),                                                         //4
	MainDBException(5),                                                         //5
	RegionDBException(6),                                                       //6
	InsertMainDBError(7),                                                       //7
	UpdateMainDBError(8),                                                       //8
	InsertUserDBError(9),                                                       //9
	/**
	 * The general block runs from 10000 to 10007; since the constants above use 0 to 9,
	 * Undefined's ordinal is 10 while its code is 10000, so ordinal() cannot stand in for
	 * getCode().
	 */
	Undefined(10000),                                                           //10000
	ParamInvalid(10001),                                                        //10001
	InvalidOperation(10002),                                                    //10002
	Exception(10003),                                                           //10003
	DeleteException(10004),                                                     //10004
	UpdateException(10005),                                                     //10005
	Redirect(10006),                                                            //10006
	FindNoData(10007),                                                          //10007
	//Account
	Account_Failed(11000),                                                      //11000
	/**
	 * The account block runs from 11000 to 11031 with no gaps; a new account code would take
	 * 11032.
	 */
	Account_ParamInvalid(11001),                                                //11001
	Account_EmailorPhoneIsEmpty(11002),                                         //11002
	Account_EmailorPhoneNotMatch(11003),                                        //11003
	Account_UserNameExist(11004),                                               //11004
	Account_NicknameExist(11005),                                               //11005
	Account_PhoneNumberExist(11006),                                            //11006
	Account_EmailAddressExist(11007),                                           //11007
	Account_UserNotExist(11008),                                                //11008
	Account_SetPWFailed(11009),                                                 //11009
	Account_ResetPWFailed(11010),                                               //11010
	Account_SetEmailFailed(11011),                                              //11011
	Account_SetPhoneNumberFailed(11012),                                        //11012
	Account_PassWordDiff(11013),                                                //11013
	Account_EditFail(11014),                                                    //11014
	Account_WrongExternalAccessToken(11015),                                    //11015
	Account_ExternalLogin_NotRegister(11016),                                   //11016
	Account_ExternalLogin_CreateUser(11017),                                    //11017
	Account_ExternalLogin_AddLogin(11018),                                      //11018
	Account_PassWordError(11019),                                               //11019
	Account_NeedUserExtension(11020),                                           //11020
	Account_IllegalName(11021),                                                 //11021
	Account_CaptchaInvalid(11022),                                            //11022
	Account_NicknameNotMatch(11023),                                            //11023
	/**
	 * These three constants carry no trailing number comment, but their codes still continue the
	 * sequence at 11024, 11025 and 11026.
	 */
	Account_QRCodeExpired(11024),
	Account_ValidateCodeInvalid(11025),
	Account_Succeess_HeadPhoto_Failed(11026),

	/**
	 * The blank line above does not break the numbering, which goes on at 11027.
	 */
	Account_In_Blacklist(11027),                                               //11027
	Account_SendEmail_Fail(11028),                                              //11028
	Account_Punch_Finished(11029), // 已經完成簽到                                       //11029
	Account_Password_Token_Timeout(11030), // 密碼重設用的token已經過期                              //11030
	Account_NotSupportProvider(11031),                                    //11031


	//User
	User_NotExist(12000),                                                       //12000
	/**
	 * The user block runs from 12000 to 12018.
	 */
	User_TargetUserNotExist(12001),                                             //12001
	User_Exist(12002),                                                          //12002
	User_CreateExtensionFailed(12003),                                          //12003
	User_FollowAuthorExist(12004),                                              //12004
	User_FollowAuthorFailed(12005),                                             //12005
	User_LikeAuthorExist(12006),                                                //12006
	User_LikeAuthorFailed(12007),                                               //12007
	User_NowPollenNotEnough(12008),                                             //12008
	User_DeleteExtensionFailed(12009),                                          //12009
	User_FollowAuthorNotExist(12010),                                           //12010
	User_DeleteFollowAuthorFailed(12011),                                       //12011
	User_FollowMax(12012),                                                      //12012
	User_MailSettingError(12013),                                                   //12013
	User_NoticeSettingError(12014),                                             //12014
	User_ValidateCodeError(12015),                                             //12015
	User_NoFollowSelf(12016),                                             //12016
	User_RemoveFollowAuthorFailed(12017),                                             //12017
	User_NoVipAuthor(12018),                                             //12018

	//Works
	Works_Failed(13000),                                                        //13000
	/**
	 * The works block is the largest and runs from 13000 to 13077 without gaps, so a new works
	 * code would take 13078.
	 */
	Works_CommitFailed(13001),                                                  //13001
	Works_ParamError(13002),                                                    //13002
	Works_ParamInvalid(13003),                                                  //13003
	Works_UserNotExist(13004),                                                  //13004
	Works_FileIsEmpty(13005),                                                   //13005
	Works_NotCurrentUser(13006),                                                //13006
	Works_NoCover(13007),                                                       //13007
	Works_NoChapter(13008),                                                     //13008
	Works_WrongChapterCount(13009),                                             //13009
	Works_WrongChapterData(13010),                                              //13010
	Works_UpdatePictureFail(13011),                                             //13011
	Works_DeletePictureFail(13012),                                             //13012
	Works_InsertPictureFail(13013),                                             //13013
	Works_NotNovelType(13014),                                                  //13014
	Works_NovelContentIsEmpty(13015),                                           //13015
	Works_ReadWorksCoverExist(13016),                                           //13016
	Works_ReadWorksCoverFailed(13017),                                          //13017
	Works_LikeWorksCoverExist(13018),                                           //13018
	Works_LikeWorksCoverFailed(13019),                                          //13019
	Works_CollectWorksCoverExist(13020),                                        //13020
	Works_CollectWorksCoverNotExist(13021),                                     //13021
	Works_CollectWorksCoverFailed(13022),                                       //13022
	Works_NotEnouhgCount(13023),                                                //13023
	Works_DeleteUpdateRemindFail(13024),                                        //13024
	Works_WrongWorksType(13025),                                                //13025
	Works_WrongWorksSubType(13026),                                             //13026
	Works_CollectWorksMax(13027),                                               //13027
	Works_InserttWorksMax(13028),                                               //13028
	Works_NoVerify(13029),                                                      //13029
	Works_NameAlready(13030),                                                   //13030
	Works_DescriptionNotChange(13031),                                          //13031
	Works_WrongPictureType(13032),                                              //13032
	Works_AddCommicFailed(13033),                                               //13033
	Works_AddIllustrationFailed(13034),                                         //13034
	Works_AddNovelFailed(13035),                                                //13035
	Works_GivePollenFailed(13036),                                              //13036
	Works_AcceptTerms(13037),                                                   //13037
	Works_ComicOrderCountFailed(13038),                                         //13038
	Works_ComicContentError(13039),                                         //13039
	Works_ContentCountMax(13040),                                                       //13040
	Works_TagEditError(13041),                                                       //13041
	Works_AddTagFailed(13042),                                                     //13042
	Works_DeleteTagFailed(13043),                                                //13043
	Works_TagCountError(13044),                                                //13044
	Works_TagRepeatError(13045),                                                //13045
	Works_TagLengthError(13046),                                                //13046
	Works_GivePollenAlready(13047),                                             //13047
	Works_GivePollenCountError(13048),                                          //13048
	Works_PollenDataError(13049),                                          //13049
	Works_NotReady(13050),                                          //13050
	Works_AddDrawingFailed(13051),                                         //13051
	Works_Illustration_OnlyOneChapter(13052),                                       //13052
	Works_DeleteVisableError(13053),                                //13053
	Works_AddReservedTagFailed(13054),                                          //13054
	/**
	 * The doubled slashes in these trailing comments sit inside the comment and do not change the
	 * code value.
	 */
	Works_ReservedTagRepeatError(13055),////13055
	Works_AddWorksCoverTagCountFailed(13056),////13056
	Works_ReservationStatusError(13057),////13057
	Works_HotTagRepeatError(13058),//13058
	Works_HistoryNoCurrentUser(13059),
	Works_InsufficientPoint(13060),
	Works_InsufficientEnergy(13061),
	Works_WorksNoSubscription(13062),
	Works_NoCheck(13063),
	Works_CostWorks(13064),
	Works_CostWorksChaperNoOpen(13065),
	Works_CostWorksFree(13066),
	Works_CostWorksNoEndTime(13067),
	Works_CostWorksNoEdit(13068),
	/**
	 * This constant and the one after it share the same trailing note but have separate codes,
	 * 13069 and 13070.
	 */
	Works_CostEditPictureisFeeFail(13069), // 有收費時不可以變更為免費 (無法設定為免費)
	Works_CostEditnNovelisFeeFail(13070), // 有收費時不可以變更為免費 (無法設定為免費)
	Works_OverWithdrawMoney(13071),
	Works_BalanceShortage(13072),

	/**
	 * The blank lines in this stretch separate constants visually, but the numbers stay
	 * consecutive, from 13073 to 13077.
	 */
	Works_NoCollectWorksOneself(13073),
	Works_NoMessagePoint(13074),

	Works_NoLikePoint(13075),

	Works_NoSubscribe(13076),

	Works_NoGift(13077),
	//Message
	Message_ParamInvalid(14000),                                                //14000
	/**
	 * The message block runs from 14000 to 14018 and covers replies and chapter messages as well
	 * as works messages.
	 */
	Message_ParamError(14001),                                                  //14001
	Message_CoverNotExist(14002),                                               //14002
	Message_AddWorksMessageFailed(14003),                                       //14003
	Message_WorksMessageNotExist(14004),                                        //14004
	Message_AppraiseFailed(14005),                                              //14005
	Message_AppraiseParamInvalid(14006),                                        //14006
	Message_AppraiseRepeat(14007),                                              //14007
	Message_ChapterNotExist(14008),                                             //14008
	Message_AddChapterMessageFailed(14009),                                     //14009
	/**
	 * Reply-message constants have their own name prefix but stay in the 14000 message block, at
	 * 14010 to 14013.
	 */
	ReplyMessage_ParamInvalid(14010),                                           //14010
	ReplyMessage_AppraiseRepeat(14011),                                         //14011
	ReplyMessage_NotExist(14012),                                               //14012
	ReplyMessage_AddReplyMessageFailed(14013),                                  //14013
	Message_ChapterMessageNotExist(14014),                                      //14014
	ChapterReplyMessage_NotExist(14015),                                        //14015
	Message_EditMessageDBError(14016),                                          //14016
	Message_MessageNotExist(14017),                                             //14017
	Message_EditMessageUserIdError(14018),                                      //14018
	//Verify
	Verify_InFirstVerify(14500),                                                //14500
	/**
	 * Verify codes start at 14500, in the upper half of the 14000 range, and run to 14504.
	 */
	Verify_EraseVerifyCountFail(14501),                                         //14501
	Verify_AddVerifyRecordFail(14502),                                          //14502
	Verify_EditVerifyFail(14503),                                          //14503
	Verify_NotInNotVerifyorRejectChapter(14504),                                       //14504
	//Report,14600 ~ 14610
	Report_Dupliacate(14600),                                               //14600
	Report_ChapterCommitFail(14601),                                            //14601
	Report_WorksMessageCommitFail(14602),                                       //14602
	Report_ChapterMessageCommitFail(14603),                                     //14603
	Report_PersonalMessageCommitFail(14604),                                    //14604
	Report_WorksMessageReplyCommitFail(14605),                                  //14605
	Report_ChapterMessageReplyCommitFail(14606),                                //14606
	Report_PersonalMessageReplyCommitFail(14607),                               //14607
	Report_ReasonWrong(14608),                                                  //14608
	Report_ParamError(14609),                                                   //14609
	Report_ParamInvalid(14610),                                                 //14610
	//PersonalMessager
	PersonalMessage_ParamError(15000),                                          //15000
	/**
	 * The personal message block runs from 15000 to 15012 and includes the personal reply codes
	 * from 15008.
	 */
	PersonalMessage_ParamInvalid(15001),                                        //15001
	PersonalMessage_UserNotExist(15002),                                        //15002
	PersonalMessage_AddMessageFailed(15003),                                    //15003
	PersonalMessage_AppraiseRepeat(15004),                                      //15004
	PersonalMessage_MessageNotExist(15005),                                     //15005
	PersonalMessage_AppraiseParamInvalid(15006),                                //15006
	PersonalMessage_AppraiseFailed(15007),                                      //15007
	PersonalReplyMessage_ParamInvalid(15008),                                   //15008
	PersonalReplyMessage_AppraiseRepeat(15009),                                 //15009
	PersonalReplyMessage_NotExist(15010),                                       //15010
	PersonalReplyMessage_AddReplyMessageFailed(15011),                          //15011
	PersonalReplyMessage_AppraiseFailed(15012),                                 //15012
	//Announce
	Announce_IdError(16000),                                                    //16000
	/**
	 * Special topic codes and the first-recharge code share the 16000 block with Announce_IdError
	 * and continue it, up to 16005.
	 */
	SpecialTopic_InsertPictureError(16001),                                             //16001
	SpecialTopic_UpdatePictureError(16002), // 更新專區風格的圖片錯誤                                                 //16002
	SpecialTopic_ErrorWorksType(16003), // 專區收錄作品類型不正確                                                 //16003
	SpecialTopic_ErrorWorksOrder(16004), // 專區收錄作品時排序錯誤                                                 //16004
	RewardFirstRecharge_DateDuplicate(16005), // 專區首儲送頒獎儲值項目日期重複                                            //16005
	//Transaction
	Transaction_AlreadyComplete(17000), // 訂單已付款完成                                    //17000
	Transaction_ProductNotFound(17001), // 找不到儲值項目                                    //17001
	Transaction_Fail(17002), // 儲值失敗                                    //17002
	Transaction_CanNotRecharge(17003), // 有儲值項目儲值次數達最大上限                                    //17003
	//Video_Data
	Video_Data_MainTypeError(50000), // 影音類別錯誤                                             //50000
	Video_Data_SubTypeError(50001), // 影音子類別錯誤                                             //50001
	Video_Data_AddCoverCommitError(50002), // 新增影音封面失敗                                             //50002
	Video_Data_UpdateCoverCommitError(50003), // 更新影音封面失敗                                            //50003
	Video_Data_AddDetailCommitError(50004), // 新增影音內文失敗                                             //50004
	Video_Data_UpdateDetailCommitError(50005), // 更新影音內文失敗                                            //50005
	Video_Data_DeleteCoverCommitError(50006), // 刪除影音封面失敗                                             //50006
	Video_Data_DeleteDetailCommitError(50007), // 刪除影音內文失敗                                            //50007
	Video_Data_DetailNotFound(50008), // 找不到影音內文資料                                            //50008
	Video_Data_SaveFileFail(50009), // 儲存檔案失敗                                            //50009
	Video_Data_WrongFileExtention(50010), // 影音檔案副檔名錯誤                                          //50010
	//Video_Picture
	Video_Picture_MimeTypeError(51200), // 圖片類別錯誤                                             //51200
	Video_Picture_PicturecNotExist(51201), // 找不到圖片資料                                             //51201
	Video_Picture_AddPictureCommitError(51202), // 新增圖片失敗                                             //51202
	Video_Picture_UpdatePictureCommitError(51203), // 更新圖片失敗                                             //51203
	Video_Picture_RemovePictureCommitError(51204), // 移除圖片失敗                                             //51204
	Video_Picture_ToFileWebException(51205), // 儲存圖片資料傳送給FileWeb時錯誤                                             //51205
	Video_Picture_OverMaxSize(51206), // 儲存圖片資料時超過上限                                             //51206
	//Video_Transfer
	Video_Transfer_FileNotExist(52000), // 找不到轉換檔案                                             //52000
	Video_Transfer_Exception(52001), // 進行轉檔時錯誤                                             //52001
	//Video_Live
	Video_Live_AddLiveCommitError(52500), // 新增直播資料失敗                                             //52500
	Video_Live_UpdateLiveCommitError(52501), // 更新直播資料失敗                                             //52501
	Video_Live_MainTypeError(52502), // 直播類別錯誤                                             //52502
	Video_Live_DataNotFound(52503), // 找不到直播資料                                             //52503
	Video_Live_DataExist(52504), // 直播資料已存在                                             //52504
	Video_Live_TokenError(52505), // 直播資料驗證碼錯誤                                             //52505
	Video_Live_TokenExpire(52506), // 直播資料驗證碼已過期                                             //52506
	Video_Live_WrongUser(52507), // 錯誤的直播用戶                                             //52507
	Video_Live_NotOnAir(52508), // 尚未開始直播                                             //52508
	Video_Live_NoLiveFile(52509), // 找不到直播檔案                                             //52509
	Video_Live_OnAir(52510), // 直播中已不能進行操作                                             //52510
	Video_Live_LiveNotEnd(52511), // 直播尚未結                                             //52511
	Video_Live_PleaseEndStream(52512), // 請先中斷直播                                             //52512
	Video_Live_PleaseStartStream(52513), // 請進行直播後再進行中止                                             //52513
	//Video_Identity
	Video_Identity_TokenError(52700), // 身份認證Token錯誤                                             //52700
	Video_Identity_TokenExpire(52701), // 身份認證Token過期                                             //52701
	Video_Identity_UserIdError(52702), // 身份認證Token用戶編號錯誤                                             //52702
	Video_Identity_DataNotFound(52703), // 找不到身份認證資料                                             //52703
	Video_Identity_AddIdentity_WrongParamter(52704), // 設定身份認證資料的參數錯誤                                             //52704
	Video_Identity_AddIdentityCommitError(52705), // 新增身份認證資料失敗                                             //52705
	Video_Identity_UpdateIdentity_WrongParamter(52706), // 設定身份認證修改的參數錯誤                                             //52706
	Video_Identity_UpdateIdentityCommitError(52707), // 修改身份認證資料失敗                                             //52707
	//Video_Class
	Video_Class_AddClassCommitError(53000), // 新增教室資料失敗                                             //53000
	Video_Class_WrongClass(53001), // 非此用戶的教室                                             //53001
	Video_Class_ClassNotPay(53002), // 尚未購買此課程                                             //53002
	Video_Class_ClassNotEnter(53003), // 尚未進入此課程                                             //53003
	Video_Class_UpdateClassCommitError(53004), // 更新教室資料失敗                                             //53004
	Video_Class_ParamterError(53005), // 傳入參數錯誤                                             //53005
	/**
	 * Attendance and favourite-class codes have their own prefixes but continue the class
	 * numbering without a new block.
	 */
	Video_AttendClass_AddCommitError(53006), // 新增出席資料失敗                                             //53006
	Video_AttendClass_UpdateCommitError(53007), // 更新出席資料失敗                                             //53007
	Video_AttendClass_NoData(53008), // 找不到出席資料                                             //53008
	Video_FavoriteClass_Already(53009), // 已收藏該教室                                             //53009
	Video_PayClass_Already(53010), // 已購買該教室                                             //53010
	Video_FavoriteClass_NoData(53011), // 找不到該教室收藏的資料                                             //53011
	Video_FavoriteClass_DeleteCommitError(53012), // 刪除該教室收藏的資料失敗                                             //53012
	Video_Class_DeleteOnlyInvisible(53013), // 僅可刪除隱藏狀態下的資料                                             //53013
	Video_Class_MaxPay(53014), // 超過最大購買數量                                             //53014
	Video_Class_PayDataError(53015), // 購買記錄資料錯誤                                             //53015
	Video_Class_UpdatePayDataCommitError(53016), // 更新購買記錄資料錯誤                                             //53016
	Video_Class_DeletePayDataCommitError(53017), // 刪除購買記錄資料錯誤                                             //53017
	Video_Class_OverCancelTime(53018), // 超過取消付款時間                                             //53018
	Video_Class_OverLiveStartTime(53019), // 超過課程開始時間                                             //53019
	Video_Lesson_CanNotLive(53020), // 目前階段不能直播                                             //53020
	Video_Class_Expire(53021), // 該課程已過期                                             //53021
	Video_Class_NoLesson(53022), // 該課程尚未安排課表                                             //53022
	//Video_Lesson
	Video_Lesson_AddCommitError(53200), // 新增課程資料失敗                                             //53200
	Video_Lesson_NoData(53201), // 找不到課程資料                                             //53201
	Video_Lesson_NotPay(53202), // 尚未購買該課程                                             //53202
	Video_Lesson_NotEnter(53203), // 尚未進入該課程                                             //53203
	Video_Lesson_UpdateCommitError(53204), // 更新課程資料失敗                                             //53204
	Video_Lesson_OverMaxLesson(53205), // 目前課程已有學生，無法再新增或刪除課程                                             //53205
	Video_Lesson_DeleteOnlyInvisible(53206), // 僅可刪除隱藏狀態下的課程資料                                             //53206
	Video_Lesson_ScoreAlready(53207), // 已進行評分的教室                                             //53207
	//CallWeb
	CallWeb_Exception(53500), // 呼叫其它Web錯誤                                             //53500
	//Video_DeviceToken
	Video_DeviceToken_UserIdError(53501), // 推播裝置的用戶編號錯誤                                             //53501
	/**
	 * Device token codes start at 53501, right after the single outside-web code at 53500, rather
	 * than at a round number of their own.
	 */
	Video_DeviceToken_DataNotFound(53502), // 找不到推播裝置資料                                             //53502
	Video_DeviceToken_UpdateCommitError(53503), // 更新推播裝置資料失敗                                             //53503
	Video_DeviceToken_DeleteCommitError(53504), // 刪除推播裝置資料失敗                                             //53504
	Video_DeviceToken_IsExist(53505), // 該推播裝置已存在                                             //53505
	//Instructor
	Instructor_TypeError(53800), // 老師類別錯誤                                             //53800
	Instructor_Applyfor_AddCommitError(53801), // 新增申請教師資料失敗                                             //53801
	Instructor_UpdateApplyfor_UpdateCommitError(53802), // 更新申請教師資料失敗                                             //53802
	Instructor_DataNotFound(53803), // 找不到老師資料                                             //53803
	Instructor_DataExist(53804), // 老師資料已存在                                             //53804
	Instructor_UpdateApplyfor_NotInProcess(53805), // 無法更新已審核完成的老師資料                                             //53805
	Instructor_VerifyRecord_AddCommitError(53806), // 新增老師審核記錄失敗                                             //53806
	Instructor_VerifyRecord_UpdateCommitError(53807), // 更新老師審核記錄失敗                                             //53807
	//MessageforLesson
	MessageforLesson_DataNotFound(53900), // 找不到留言資料                                             //53900
	MessageforLesson_AddCommitError(53901), // 新增留言失敗                                             //53901
	MessageforLesson_UpdateCommitError(53902), // 更新留言失敗                                             //53902
	MessageforLesson_MessageIsEmpty(53903), // 無 任何留言                                              //53903
	//Video_UserExtension
	Video_UserExtension_DataExist(54000), // 用戶的附屬資料已存在                                             //54000
	Video_UserExtension_AddCommitError(54001), // 用戶的附屬資料新增失敗                                             //54001
	Video_UserExtension_NoData(54002), // 找不到用戶的附屬資料                                             //54002
	Video_UserExtension_UpdateCommitError(54003), // 用戶的附屬資料更新失敗                                             //54003
	Video_UserExtension_NickNameDuplicate(54004), // 用戶的附屬資料的暱稱重複                                             //54004
	Video_UserExtension_UserNameDuplicate(54005), // 用戶的附屬資料的帳號重複                                             //54005
	Video_UserExtension_EMailDuplicate(54006), // 用戶的附屬資料的信箱重複                                             //54006
	//Video_UserReceiveAccount
	Video_UserReceiveAccount_DataExist(54007), // 用戶的匯款資料已存在                                             //54007
	Video_UserReceiveAccount_AddCommitError(54008), // 用戶的匯款資料新增失敗                                              //54008
	Video_UserReceiveAccount_NoData(54009), // 用戶的匯款資料找不到該用戶的匯款資料                                             //54009
	Video_UserReceiveAccount_UpdateCommitError(54010), // 用戶的匯款資料更新失敗                                             //54010
	//Video_UserPayDate
	Video_UserPayDate_Exist(54011), // 用戶的儲值資料儲存失敗
	Video_UserPayData_AddCommitError(54012), // 用戶的儲值資料新增失敗                                             //54012
	Video_UserPayData_UpdateCommitError(54013), // 用戶的儲值資料更新失敗

	/**
	 * This one code stands alone at 80000.
	 */
	DeleteClass_AddCommitError(80000), // 自動刪除課程error                                                     //80000

	// 預設
	TBD(90000), // 準備製作中
	NumberOverLimit(90001), // 超過數字限制

	/**
	 * Banner and recommendation codes take the first six values of the 100000 range, banners at
	 * 100000 to 100002 and recommendations at 100003 to 100005.
	 */
	Video_Banner_DBCommitError(100000), // 存取直播Banner時出現錯誤                                                    //100000
	Video_Banner_NoBannerData(100001), // 找不到Banner資料                                                        //100001
	Video_Banner_AddCommitError(100002), // 新增Banner資料失敗                                               //100002
	Video_Recommend_DBCommitError(100003), // 存取推薦老師時出現錯誤                                              //100003
	Video_Recommend_NoRecommendData(100004), // 找不到該推薦老師資料
	Video_Recommend_AddCommitError(100005), // 新增該推薦老師資料失敗

	/**
	 * FileWeb codes use 150000 and 150001.
	 */
	FileWeb_FilenNotFound(150000), // FileWeb                                                   //150000
	FileWeb_Exception(150001),

	//Coil_Common
	Coil_Common_DataNotFound(200000), // COIL功能類找不到資料                                              //200000
	Coil_Common_AddCommitError(200001), // COIL功能類新增失敗                                               //200001
	Coil_Common_UpdateCommitError(200002), // COIL功能類修改失敗                                               //200002
	Coil_Common_Exist(200003), // COIL功能類資料已存在                                               //200003
	Coil_Common_EmptyString(200004),  // COIL參數為空字串
	Coil_Common_NotOwner(200005),  // COIL修改資料非擁有者
	Coil_Common_NeedUpdate(200006), // COIL需要更新動態消息
	//Coil_Group
	Coil_Group_DataNotFound(200100), // COIL群組找不到資料                                                //200100
	Coil_Group_AddCommitError(200101), // COIL群組新增失敗                                                 //200101
	Coil_Group_UpdateCommitError(200102), // COIL群組修改失敗                                                 //200102
	Coil_Group_NotCreater(200103), // COIL群組非該群組的創建者                                                 //200103
	//Coil_GroupMember
	Coil_GroupMember_DataNotFound(200104), // COIL該群組成員資料找不到資料                                             //200104
	Coil_GroupMember_Exist(200105), // COIL該成員資料已存在                                             //200105
	Coil_GroupMember_AddCommitError(200106), // COIL該群組成員新增失敗                                              //200106
	Coil_GroupMember_UpdateCommitError(200107), // COIL該群組成員修改失敗                                              //200107
	//Coil_Post
	Coil_Post_DataNotFound(200200), // COIL該貼文資料找不到                                                   //200200
	Coil_Post_AddCommitError(200201), // COIL該貼文資料新增失敗                                                    //200201
	Coil_Post_UpdateCommitError(200202), // COIL該貼文資料更新失敗                                                    //200202
	Coil_Post_Exist(200203), // COIL該貼文資料已存在                                                    //200203
	Coil_Post_PictureCountOverMax(200204), // COIL該貼文圖片及影片超過最大數量                                         //200204
	Coil_Post_NotCreater(200205), // COIL該貼文非該用戶所有                                                  //200205
	Coil_Post_DleetePictureCountOverMax(200206), // COIL該貼文圖片及影片減少到0筆已上                               //200206
	Coil_Post_ErrorThemeId(200207), // COIL貼文創建主題類別錯誤                                                 //200207
	Coil_Post_CreateThemePostError(200208), // COIL貼文創建主題錯誤                                                 //200208
	Coil_Post_CommitThemePostError(200209), // COIL貼文提交主題錯誤                                                 //200209
	Coil_Post_CheckPictureAndVideo(200210), // COIL0圖片及影片個數                                                  //200210
	Coil_Post_CheckPictureVideoAndContent(200211), // COIL0圖片, 影片及文字個數                                                  //200211

	/**
	 * The blank line does not break the numbering; these three codes continue the post hundred at
	 * 200212 to 200214.
	 */
	Coil_Post_ErrorThemeName(200212), //錯誤的主题名称                                                //200212
	Coil_ThemeTalent_Inexistence(200213),
	Coil_ThemeTalent_Repeat(200214),

	//Coil_GroupPost
	Coil_GroupPost_AddCommitError(200300), // COIL群組貼文新增失敗                                              //200300
	Coil_GroupPost_UpdateCommitError(200301), // COIL群組貼文更新失敗                                              //200301
	Coil_GroupPost_DataNotFound(200302), // COIL群組貼文找不到資料                                              //200302
	//Coil_UserJoinGroupu
	Coil_UserJoinGroup_DataNotFound(200400), // COIL群組加入找不到資料                                            //200400
	Coil_UserJoinGroup_AddCommitError(200401), // COIL群組加入新增失敗                                             //200401
	Coil_UserJoinGroup_UpdateCommitError(200402), // COIL群組加固更新失敗                                             //200402
	Coil_UserJoinGroup_Exist(200403), // 该用户已存在于群组中
	Coil_UserJoinGroup_NotExist(200404), // 該用戶不存在於群組中                                             //200404
	Coil_UserJoinGroup_RowCountError(200405), // 該用戶在雙方群組的關係資料錯誤                                            //200405
	//Coil_GroupVisitMember
	Coil_GroupVisitMember_DataNotFound(200406), // COIL該用戶沒有該用戶的造訪資料                                            //200406
	Coil_GroupVisitMember_MemberNotFound(200407), // COIL該群組沒有該用戶的造訪資料                                            //200407
	//Coil_GroupAuthority
	Coil_GroupAuthority_NotDirector(200600), // COIL用戶非群組科長                                               //200600
	Coil_GroupAuthority_NotManager(200601), // COIL用戶非群組管理人員                                             //200601
	Coil_GroupAuthority_IsManager(200602), // COIL用戶已被設定為群組管理人員                                            //200602
	Coil_GroupAuthority_ViceExist(200603), // COIL該副科長已存在                                               //200603
	Coil_GroupAuthority_NotVice(200604), // COIL該用戶不是副科長                                              //200604
	Coil_GroupAuthority_ViceListIsFull(200605), // COIL該副科長已達人數上限                                            //200605
	Coil_GroupAuthority_IsDirector(200606), // COIL該用戶已被設定為科長                                            //200606
	Coil_GroupAuthority_NoAuthority(200607), // COIL該用戶沒有該權限                                              //200607
	//Coil_PostMessage
	Coil_PostMessage_EmptyContent(200700), // COIL該留言內容為空                                                //200700
	//Coil_Notify
	Coil_Notify_NewsSwitchOff(200800), // COIL消息通知關閉                                                 //200800
	Coil_Notify_PushSwitchOff(200801), // COIL推送通知關閉                                                 //200801
	//Coil_Report
	Coil_Report_AddPostCommitError(200900), // COIL貼文檢舉新增錯誤                                             //200900
	Coil_Report_ReportPpost_Dupliacate(200901), // COIL貼文檢舉重複                                                //200901
	Coil_Report_AddMessageCommitError(200902), // COIL留言檢舉新增錯誤                                             //200902
	Coil_Report_ReportMessage_Dupliacate(200903), // COIL留言檢舉重複                                                //200903
	Coil_Report_EditPostCommitError(200904), // COIL貼文檢舉異動錯誤                                             //200904
	Coil_Report_EditMessageCommitError(200905), // COIL留言檢舉異動錯誤                                             //200905
	//Coim_Tag
	Coil_Tag_ProcessTagContentCommitError(201000), // COIL處理內文Tag:新增Tag內容錯誤                                  //201000
	Coil_Tag_ProcessTagThemeCommitError(201001), // COIL處理內文Tag:主題寫入資料庫錯誤                                  //201001
	Coil_Tag_ProcessTagPostCommitError(201002), // COIL處理內文Tag:貼文寫入資料版錯誤                                  //201002
	Coil_Tag_AddNewTagContentCommitError(201003), // COIL新增Tag:儲存錯誤                                        //201003
	//Coil_UserTag
	Coil_UserTag_AddTagCommitError(201004), // COIL用戶增加關注Tag錯誤                                        //201004
	Coil_UserTag_RemoveTagCommitError(201005), // COIL用戶解除關注Tag錯誤                                        //201005
	Coil_UserTag_Duplicate(201006), // COIL用戶重複關注Tag                                                 //201006
	/**
	 * These two tag codes take 201007 and 201008, after the user tag codes.
	 */
	Coil_Tag_ErrorTagName(201007), // COIL新增錯誤標籤                                                  //201007
	Coil_Tag_ProcessTagPostWeeklyCommitError(201008), // COIL處理內文Tag:每週貼文寫入資料版錯誤                    //201008

	/**
	 * Transcode codes use 201100 and 201101.
	 */
	Coil_TransCode_VideoIsPicture(201100), // COIL貼文轉檔載入的檔案被認定為圖片                                  //201100
	Coil_TransCode_VideoIsInvalid(201101), // COIL貼文轉檔載入的檔案內容無效                                  //201101

	/**
	 * Activity codes use 201200 to 201203; this is the highest code in the enum, and the semicolon
	 * that ends the constant list must stay after the last constant.
	 */
	Coil_Activity_NoActivity(201200), // COIL活動，沒有活動動作                                  //201200
	Coil_Activity_NotApplyTime(201201), // COIL活動，非參加活動時間                                  //201201
	Coil_Activity_LimitApplyCount(201202), // COIL活動，超過參賽限制次數                                  //201202
	Coil_Activity_AlreadyLike(201203)  //COIL 活動，已經按過讚
	;
	/**
	 * Set once by the constructor for each constant and never changed.
	 */
	private final int code;

	/**
	 * Each constant passes its literal number here; the enum itself does not reject two constants
	 * given the same number.
	 */
	ErrorCode(int code) {
		this.code = code;
	}

	/// <summary>
	/// 取得錯誤碼
	/// </summary>
	public int getCode() {
		// Returns the fixed number, for example 13005 for Works_FileIsEmpty, independent of the
		// constant's ordinal.
		return this.code;
	}
}
