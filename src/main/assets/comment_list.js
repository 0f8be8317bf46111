// The comment list of newsDetail.html (HtmlCommentFragment) and live1/2/3.html
// (ShortVideoCommentFragment). The fragment pushes each page of comments with
// setBody({suc, message, data: {total, count, list}}) and a new like count with setCommentTop
// (through invokeJs, as strings); the page calls it through the bridge "java". With REPLY set
// (newsDetail.html) a comment has a reply link, else its pictures and voice are tapped.
var shown = 0;
var appending = false;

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

function commentHtml(c, position) {
    var id = arg(c.id);
    var html = '<div class="comment" id="comment-' + esc(c.id) + '"><b>' + esc(c.memberName) + '</b> <small>'
        + esc(c.createdTime || c.createTime) + '</small><p>' + esc(c.comment) + '</p>';
    if (!window.REPLY) {
        var pictures = c.pictureList || [];
        for (var i = 0; i < pictures.length; i++) {
            html += '<img src="' + esc(pictures[i]) + '" style="max-width:30%" '
                + 'onclick="java.onClickComment(this.src, this.naturalWidth, this.naturalHeight)"> ';
        }
        if (c.audioUrl) {
            html += '<p onclick="java.onClickAudio(' + arg(c.audioUrl) + ')">播放语音</p>';
        }
    }
    html += '<p><span class="like" onclick="java.onClickTopComment(' + id + ', ' + position + ')">赞 <span class="count">'
        + esc(c.topCount || 0) + '</span></span>';
    if (window.REPLY) {
        html += ' <span onclick="java.onClickComment(' + id + ', ' + (Number(c.replyCount) || 0) + ', ' + position
            + ')">回复 ' + esc(c.replyCount || '') + '</span>';
    }
    return html + '</p></div>';
}

// one page of comments: the first replaces the list, the one asked for by 加载更多 is added to it
function setBody(answer) {
    var data = (answer && answer.data) || {};
    var list = data.list || [];
    if (!appending) {
        shown = 0;
        $('comments').innerHTML = '';
    }
    appending = false;
    var html = '';
    for (var i = 0; i < list.length; i++) {
        html += commentHtml(list[i], shown + i);
    }
    $('comments').insertAdjacentHTML('beforeend', html);
    shown += list.length;
    if (shown < data.total) {
        $('more').innerHTML = '点击加载更多';
        $('more').onclick = moreComments;
    } else {
        $('more').innerHTML = shown > 0 ? '已加载完成' : '暂无评论';
        $('more').onclick = null;
    }
}

function moreComments() {
    appending = true;
    $('more').onclick = null;
    $('more').innerHTML = '加载中…';
    java.onClickMoreComment();
}

function setCommentTop(commentId, count) {
    var comment = $('comment-' + commentId);
    if (comment) {
        comment.querySelector('.count').innerHTML = esc(count);
        comment.querySelector('.like').style.fontWeight = 'bold';
    }
}
