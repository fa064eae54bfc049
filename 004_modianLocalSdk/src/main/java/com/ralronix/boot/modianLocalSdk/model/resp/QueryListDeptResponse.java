/*
 * Holds a department tree. data is one DeptListDTO whose childDepts are further DeptListDTO nodes,
 * each with its own id, name, member count and member list. A walker must recurse through
 * childDepts to reach every department. The class defines no toString.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.MemberDTO;

import java.util.List;

public class QueryListDeptResponse extends AbstractOpenApiResponse{

    private DeptListDTO data;

    public DeptListDTO getData() {
        return data;
    }

    public void setData(DeptListDTO data) {
        this.data = data;
    }

    /**
     * Self-referencing node type: childDepts nests to any depth, and a null or empty childDepts
     * marks a leaf.
     */
    public static class DeptListDTO{
        private List<DeptListDTO> childDepts;
        private Long deptId;
        private String deptName;
        /**
         * The member count is a String, so it needs parsing before any arithmetic.
         */
        private String memberNum;
        /**
         * Members directly in this department; members of child departments sit inside their own
         * nodes.
         */
        private List<MemberDTO> deptMemberLists;

        public List<DeptListDTO> getChildDepts() {
            return childDepts;
        }

        public void setChildDepts(List<DeptListDTO> childDepts) {
            this.childDepts = childDepts;
        }

        public Long getDeptId() {
            return deptId;
        }

        public void setDeptId(Long deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public List<MemberDTO> getDeptMemberLists() {
            return deptMemberLists;
        }

        public void setDeptMemberLists(List<MemberDTO> deptMemberLists) {
            this.deptMemberLists = deptMemberLists;
        }
    }
}
