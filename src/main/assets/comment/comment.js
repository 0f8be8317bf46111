// The comment pages: comment.html (HtmlCommentFirstFragment) lists a content's comments,
// comment_detail.html (HtmlCommentSecondActivity) shows one comment and the replies to it. The
// activity calls the functions below through invokeJs (every argument arrives as a string); the
// page calls it through the bridge "java".
// The app's API host (BuildConfig.HOST); the page asks it for the comments itself.
var HOST = 'https://api-app.portal.example/amc/client/';
var PAGE_SIZE = 20;
var query = null;
var pageNo = 0;
var shown = 0;
var parentId = null;
var toppedComments = [];
var commentsById = {};

function $(id) {
    return document.getElementById(id);
}

function esc(text) {
    return String(text == null ? '' : text).replace(/&/g, '&amp;').replace(/</g, '&lt;')
        .replace(/>/g, '&gt;').replace(/"/g, '&quot;');
}

// a value as a JavaScript string literal inside an onclick attribute
function arg(value) {
    return esc(JSON.stringify(String(value == null ? '' : value)));
}

function parse(json) {
    try {
        return json ? JSON.parse(json) : null;
    } catch (e) {
        return null;
    }
}

// one page of a content's comments: {suc, message, data: {total, count, list}}
function loadPage() {
    var url = HOST + 'newListCommentByContentIdAndType?contentId=' + encodeURIComponent(query.contentId)
        + '&type=' + encodeURIComponent(query.contentType) + '&pageNo=' + pageNo + '&pageSize=' + PAGE_SIZE;
    if (query.nodeCode) {
        url += '&nodeCode=' + encodeURIComponent(query.nodeCode);
    }
    if (query.memberId) {
        url += '&memberId=' + encodeURIComponent(query.memberId);
    }
    onclickAddMoreBtn('加载中…', 2);
    var request = new XMLHttpRequest();
    request.open('GET', url);
    request.onload = function () {
        var answer = parse(request.responseText);
        if (answer && answer.data) {
            showPage(answer.data);
        } else {
            onclickAddMoreBtn('加载失败，点击重试', 1);
        }
    };
    request.onerror = function () {
        onclickAddMoreBtn('加载失败，点击重试', 1);
    };
    request.send();
}

function showPage(data) {
    var list = data.list || [];
    var html = '';
    for (var i = 0; i < list.length; i++) {
        // the list shows the comments, the thread page the replies to its comment
        var parent = list[i].parentId ? String(list[i].parentId) : null;
        if (parent === parentId || (parentId == null && parent === '0')) {
            html += commentHtml(list[i], parentId != null, 'clickCommentZan');
        }
    }
    $('comments').insertAdjacentHTML('beforeend', html);
    markAllTopped();
    shown += list.length;
    if (shown < data.total) {
        pageNo++;
        onclickAddMoreBtn('点击加载更多', 1);
    } else {
        onclickAddMoreBtn($('comments').innerHTML ? '已加载完成' : '暂无评论', 2);
    }
}

// like is the bridge method a tap on 赞 calls
function commentHtml(c, reply, like) {
    var id = arg(c.id);
    commentsById[c.id] = c;
    var html = '<div class="comment" id="comment-' + esc(c.id) + '"><b>' + esc(c.memberName) + '</b> <small>'
        + esc(c.createdTime || c.createTime) + '</small><p>' + esc(c.comment) + '</p><p>'
        + '<span class="like" onclick="java.' + like + '(' + id + ')">赞 <span class="count">'
        + esc(c.topCount || 0) + '</span></span> '
        + '<span onclick="java.clickReComment(' + id + ')">回复</span>';
    if (!reply) {
        html += ' <span onclick="openThread(' + id + ')">查看回复 ' + esc(c.replyCount || '') + '</span>';
    }
    return html + '</p></div>';
}

function openThread(id) {
    java.jumpCommentDetail(JSON.stringify(commentsById[id]));
}

// comment.html: {nodeCode, contentId, contentType, memberId}, the content whose comments are listed
function getData(json) {
    query = parse(json);
    if (!query) {
        return;
    }
    pageNo = 0;
    shown = 0;
    $('comments').innerHTML = '';
    loadPage();
}

// comment_detail.html: the comment opened, as the list gave it
function getCommentDetailData(json) {
    var comment = parse(json);
    if (!comment) {
        return;
    }
    $('comment').innerHTML = commentHtml(comment, true, 'onClickTopComment');
    $('comments').innerHTML = '';
    onclickAddMoreBtn('', 2);
    if (comment.contentId != null && comment.type != null) {
        parentId = String(comment.id);
        query = {contentId: comment.contentId, contentType: comment.type};
        loadPage();
    }
}

// the line under the list: state 1 loads the next page when tapped, 2 is the end
function onclickAddMoreBtn(text, state) {
    var more = $('more');
    more.innerHTML = esc(text);
    more.onclick = String(state) === '1' ? loadPage : null;
}

function markTopped(id) {
    var likes = document.querySelectorAll('[id="comment-' + id + '"] .like');
    for (var i = 0; i < likes.length; i++) {
        likes[i].style.fontWeight = 'bold';
    }
}

function markAllTopped() {
    for (var i = 0; i < toppedComments.length; i++) {
        markTopped(toppedComments[i]);
    }
}

// the ids of the comments liked on this device, a JSON array
function initCommentTop(ids) {
    toppedComments = parse(ids) || [];
    markAllTopped();
}

function setCommentTop(commentId, count) {
    var counts = document.querySelectorAll('[id="comment-' + commentId + '"] .count');
    for (var i = 0; i < counts.length; i++) {
        counts[i].innerHTML = esc(count);
    }
    toppedComments.push(commentId);
    markTopped(commentId);
}

// a like taken by the server; the page counts it
function changeToClicked(commentId) {
    var counts = document.querySelectorAll('[id="comment-' + commentId + '"] .count');
    for (var i = 0; i < counts.length; i++) {
        counts[i].innerHTML = String(Number(counts[i].innerHTML) + 1);
    }
    toppedComments.push(commentId);
    markTopped(commentId);
}
