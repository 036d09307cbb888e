/*
 * Orders group members: the creator first, then admins, then the current user identified by rid
 * me, then members with a status before those without, then by name.
 */
package com.cyroro.im.util;

import com.cyroro.im.common.ObjectUtils;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.sdk.model.Member;

import java.util.Comparator;

public class MemberComparatorFactory {
    public static Comparator<Member> memberComparator(Integer me) {
        return (m1, m2 ) -> compareMembers(me, m1, m2);
    }

    static int compareMembers(Integer me, Member m1, Member m2) {
        final Role role1 = m1.getRole();
        final Role role2 = m2.getRole();
        // Each rule maps a match to 0 and a miss to 1, so subtracting puts matches first; e.g.
        // creator against admin gives 0 - 1 = -1.
        int result = (role1 == Role.CREATOR? 0 : 1) - (role2 == Role.CREATOR? 0 : 1);
        if (result == 0) {
            result = (role1 == Role.ADMIN? 0 : 1) - (role2 == Role.ADMIN? 0 : 1);
            if (result == 0) {
                result = (isMemberWithRid(m1, me)? 0 : 1) - (isMemberWithRid(m2, me)? 0 : 1);
                if (result == 0) {
                    result = (m1.getUser().getStatus() == null? 1 : 0) - (m2.getUser().getStatus() == null? 1 : 0);
                    if (result == 0) {
                        // String.compareTo is case-sensitive, so names starting with an uppercase
                        // letter sort before lowercase ones.
                        result = m1.getUser().getName().compareTo(m2.getUser().getName());
                    }
                }
            }
        }
        return result;
    }


    private static boolean isMemberWithRid(Member m, Integer rid) {
        final Integer memberRid = (m.getUser() == null || m.getUser() == null) ? null : m.getUser().getRid();
        return ObjectUtils.objectsEqual(memberRid, rid);
    }
}
