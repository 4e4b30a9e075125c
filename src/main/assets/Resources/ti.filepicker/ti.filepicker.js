// Bundled CommonJS script of the ti.filepicker module; its API is the native module's.
exports.id = 'ti.filepicker';
