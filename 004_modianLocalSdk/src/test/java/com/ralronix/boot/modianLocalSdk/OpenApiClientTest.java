package com.ralronix.boot.modianLocalSdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ralronix.boot.modianLocalSdk.client.DefaultOpenApiClient;
import com.ralronix.boot.modianLocalSdk.constants.CallbackTag;
import com.ralronix.boot.modianLocalSdk.exceptions.ClientException;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.dto.DistinguishLogDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.GroupAuthDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.GroupAuthsDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.MemberDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;
import com.ralronix.boot.modianLocalSdk.model.req.*;
import com.ralronix.boot.modianLocalSdk.model.resp.*;
import com.ralronix.boot.modianLocalSdk.profile.DefaultProfile;
import com.ralronix.stubs.facedevice.FaceDeviceStubServer;

import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SDK's client against the face-device stand-in, one test a purpose, then its error paths.
 */
class OpenApiClientTest {

    private static FaceDeviceStubServer server;
    private static DefaultOpenApiClient client;
    private static String token;

    @BeforeAll
    static void connect() throws Exception {
        server = FaceDeviceStubServer.start(0);
        client = new DefaultOpenApiClient(new DefaultProfile(server.address()));
        QueryAppTokenRequest request = new QueryAppTokenRequest();
        request.setOrgCode("org1");
        request.setAppKey("key1");
        // Org code and app key get the token that every later request is built with.
        token = client.getResponse(request).getData().getAppToken();
    }

    @AfterAll
    static void disconnect() {
        server.stop();
    }

    /**
     * Page numbers start at 1, as PaginatorDTO expects.
     */
    private static PaginatorDTO page(int pageNum, int pageSize) {
        PaginatorDTO paginator = new PaginatorDTO();
        paginator.setPageNum(pageNum);
        paginator.setPageSize(pageSize);
        return paginator;
    }

    @Test
    void tokenIsIssuedAndRequired() throws Exception {
        assertThat(token).isNotEmpty();
        // A forged token gets 401, and a token request missing orgCode and appKey gets 400. Both
        // arrive as reply codes, not exceptions.
        assertThat(client.getResponse(new QueryListDeptNoConstructureRequest("forged")).getCode()).isEqualTo(401);
        assertThat(client.getResponse(new QueryAppTokenRequest()).getCode()).isEqualTo(400);
    }

    @Test
    void departments() throws Exception {
        // Saves a root department, then a child whose superDeptId points at it.
        SaveDeptRequest save = new SaveDeptRequest(token);
        save.setDeptName("Sales");
        Long sales = client.getResponse(save).getData().getDeptId();
        SaveDeptRequest child = new SaveDeptRequest(token);
        child.setDeptName("Sales North");
        child.setSuperDeptId(sales);
        Long north = client.getResponse(child).getData().getDeptId();

        QueryListChildImmediatmDeptRequest children = new QueryListChildImmediatmDeptRequest(token);
        children.setDeptId(sales);
        // The immediate-children query for Sales returns only Sales North.
        assertThat(client.getResponse(children).getData()).extracting("deptName").containsExactly("Sales North");
        // In the full tree, Sales is found among the root's children and its own children are
        // flattened out to reach Sales North.
        QueryListDeptResponse.DeptListDTO root = client.getResponse(new QueryListDeptRequest(token)).getData();
        assertThat(root.getChildDepts()).filteredOn(d -> d.getDeptId().equals(sales))
                .flatExtracting(QueryListDeptResponse.DeptListDTO::getChildDepts).extracting("deptName").containsExactly("Sales North");

        DeleteDeptRequest delete = new DeleteDeptRequest(token);
        delete.setDeptId(north);
        // The first delete succeeds with code 0; the same request sent again gets 404 because the
        // department is already gone.
        assertThat(client.getResponse(delete).getCode()).isZero();
        assertThat(client.getResponse(delete).getCode()).isEqualTo(404);
        assertThat(client.getResponse(new QueryListDeptNoConstructureRequest(token)).getData()).extracting("deptId").doesNotContain(north);
    }

    @Test
    void membersAndFaces() throws Exception {
        // Member E100 in department 77, which the filtered list below relies on.
        SaveMemberRequest save = new SaveMemberRequest(token);
        save.setMemberJobNum("E100");
        save.setMemberName("Wang Wu");
        save.setDeptId(77L);
        MemberDTO saved = client.getResponse(save).getData();
        assertThat(saved.getMemberId()).isNotNull();

        QueryExtractFeatureResultRequest extract = new QueryExtractFeatureResultRequest(token);
        extract.setJobNum("E100");
        // Before any image is saved the extraction result is noFace, and after saving one it is
        // success.
        assertThat(client.getResponse(extract).getData().getExtractResut()).isEqualTo("noFace");
        SaveMemberImageRequest image = new SaveMemberImageRequest(token);
        image.setMemberJobNum("E100");
        image.setImage("aGVsbG8=");
        String faceUrl = client.getResponse(image).getData();
        assertThat(client.getResponse(extract).getData().getExtractResut()).isEqualTo("success");

        GetMemberDetailsByJobNumRequest details = new GetMemberDetailsByJobNumRequest(token);
        details.setMemberJobNum("E100");
        // The member's verify face URL is the address returned when the image was saved.
        assertThat(client.getResponse(details).getData().getVerifyFaceUrl()).isEqualTo(faceUrl);
        QueryMemberListRequest list = new QueryMemberListRequest(token);
        list.setDeptId(77L);
        // Filtering on department 77 with faces only, page 1 of size 10, finds just E100.
        list.setHasFace(1);
        list.setPaginator(page(1, 10));
        assertThat(client.getResponse(list).getData().getList()).extracting("memberJobNum").containsExactly("E100");
        SetExtractNoticeRequest notice = new SetExtractNoticeRequest(token);
        notice.setDeviceSn("MD0001");
        notice.setJobNum("E100");
        // The extract notice for device MD0001 replies with the job numbers it covers.
        assertThat(client.getResponse(notice).getData()).containsExactly("E100");

        DeleteMemberByJobNumRequest delete = new DeleteMemberByJobNumRequest(token);
        delete.setMemberJobNums("E100");
        client.getResponse(delete);
        // After deleting by job number, the same details request gets 404.
        assertThat(client.getResponse(details).getCode()).isEqualTo(404);
    }

    @Test
    void groupAuths() throws Exception {
        // A group with one device and one window on week day 1 from 20:00 to 06:00.
        SaveGroupAuthRequest save = new SaveGroupAuthRequest(token);
        save.setGroupName("Night shift");
        SaveGroupAuthRequest.GroupDevicesDTO device = new SaveGroupAuthRequest.GroupDevicesDTO();
        device.setDeviceSn("MD0001");
        save.setGroupDevices(Collections.singletonList(device));
        GroupAuthsDTO hours = new GroupAuthsDTO();
        hours.setWeekDay(1);
        hours.setStartTime("20:00");
        hours.setEndTime("06:00");
        save.setGroupAuths(Collections.singletonList(hours));
        Long groupId = client.getResponse(save).getData();

        GetGrupAuthByIdRequest get = new GetGrupAuthByIdRequest(token);
        get.setGroupId(groupId);
        GroupAuthDTO group = client.getResponse(get).getData();
        // deviceNum counts the group's devices, which is 1 here.
        assertThat(group.getDeviceNum()).isEqualTo(1);
        assertThat(group.getGroupAuths()).extracting("startTime").containsExactly("20:00");
        QueryGrupAuthListRequest list = new QueryGrupAuthListRequest(token);
        // The name filter matches part of a name: "Night" finds "Night shift".
        list.setGroupName("Night");
        assertThat(client.getResponse(list).getData().getList()).extracting("groupId").containsExactly(groupId);

        DeleteGroupAuthRequest delete = new DeleteGroupAuthRequest(token);
        delete.setGroupId(groupId);
        client.getResponse(delete);
        // The reused get request gets 404 once the group is deleted.
        assertThat(client.getResponse(get).getCode()).isEqualTo(404);
    }

    @Test
    void recordsAndWarnings() throws Exception {
        // From a start of 2026-12-01 on MD0001, the test expects exactly one pass record, for
        // Zhang San. Moving the start to 2026-12-02 on the same reused request leaves none.
        QueryRecordListRequest records = new QueryRecordListRequest(token);
        records.setDeviceSn("MD0001");
        records.setStartTimeStr("2026-12-01 00:00:00");
        records.setPaginator(page(1, 10));
        QueryRecordListResponse passed = client.getResponse(records);
        assertThat(passed.getData().getList()).extracting(DistinguishLogDTO::getMemberName).containsExactly("Zhang San");
        records.setStartTimeStr("2026-12-02 00:00:00");
        assertThat(client.getResponse(records).getData().getList()).isEmpty();

        // The stranger warn type exists, and filtering on it gives a single record from Back gate,
        // with a total of 1.
        assertThat(client.getResponse(new GetWarnTypeRequest(token)).getData()).contains("stranger");
        QueryWarnRecordListRequest warnings = new QueryWarnRecordListRequest(token);
        warnings.setWarnType("stranger");
        QueryWarnRecordListResponse warned = client.getResponse(warnings);
        assertThat(warned.getData().getList()).extracting("deviceName").containsExactly("Back gate");
        assertThat(warned.getData().getPaginator().getTotal()).isEqualTo(1L);
    }

    @Test
    void callbacks() throws Exception {
        // The tag list includes REC_SUCCESS.
        assertThat(client.getResponse(new QueryCallbackListTagRequest(token)).getData()).contains(CallbackTag.REC_SUCCESS);
        SetCallbackServiceRequest save = new SetCallbackServiceRequest(token);
        save.setCallbackTag(CallbackTag.ONLINE_CHECK);
        save.setCallbackUrl("http://localhost/online");
        // Setting a URL for ONLINE_CHECK returns 0, and fetching that tag returns the same URL.
        assertThat(client.getResponse(save).getCode()).isZero();

        GetCallbackOneByTagRequest get = new GetCallbackOneByTagRequest(token);
        get.setCallbackTag(CallbackTag.ONLINE_CHECK);
        assertThat(client.getResponse(get).getData().getCallbackUrl()).isEqualTo("http://localhost/online");
        // After that one save, the callback service list holds exactly one entry.
        assertThat(client.getResponse(new QueryListCallbackServiceRequest(token)).getData().getList()).hasSize(1);

        DeleteCallbackServiceRequest delete = new DeleteCallbackServiceRequest(token);
        delete.setCallbackTag(CallbackTag.ONLINE_CHECK);
        client.getResponse(delete);
        // Deleting the tag makes the reused get request return 404.
        assertThat(client.getResponse(get).getCode()).isEqualTo(404);
    }

    @Test
    void devices() throws Exception {
        // Config saved for MD0002 with a threshold score of 90, then read back from its detail.
        SaveDeviceConfigRequest config = new SaveDeviceConfigRequest(token);
        config.setDeviceSn("MD0002");
        config.setThresholdScore(90);
        assertThat(client.getResponse(config).getCode()).isZero();
        GetDeviceDetallBySnRequest detail = new GetDeviceDetallBySnRequest(token);
        detail.setDeviceSn("MD0002");
        assertThat(client.getResponse(detail).getData().getThresholdScore()).isEqualTo(90);

        QueryListDeviceRequest list = new QueryListDeviceRequest(token);
        list.setDeviceName("gate");
        // The name "gate" matches two devices; a page size of 1 returns one row while the total
        // stays 2.
        list.setPaginator(page(1, 1));
        QueryListDeviceResponse.DeviceListDTO firstPage = client.getResponse(list).getData();
        assertThat(firstPage.getList()).hasSize(1);
        assertThat(firstPage.getPaginator().getTotal()).isEqualTo(2L);

        SetOpenTheDoorRequest open = new SetOpenTheDoorRequest(token);
        open.setDeviceSn("MD0001");
        assertThat(client.getResponse(open).getCode()).isZero();
        // Opening the door of an unknown serial gets 404 instead of 0.
        open.setDeviceSn("MD9999");
        assertThat(client.getResponse(open).getCode()).isEqualTo(404);
    }

    @Test
    void clientErrorPaths() {
        // A null profile, a null request and a PUT method each end in ClientException rather than
        // a reply.
        assertThatThrownBy(() -> new DefaultOpenApiClient(null).getResponse(new GetWarnTypeRequest(token)))
                .isInstanceOf(ClientException.class);
        assertThatThrownBy(() -> client.getResponse(null)).isInstanceOf(ClientException.class);
        GetWarnTypeRequest put = new GetWarnTypeRequest(token);
        put.setMethod(MethodType.PUT);
        assertThatThrownBy(() -> client.getResponse(put)).isInstanceOf(ClientException.class);
    }
}
